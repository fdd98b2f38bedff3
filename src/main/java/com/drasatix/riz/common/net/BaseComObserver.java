package com.drasatix.riz.common.net;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drasatix.riz.common.bean.BaseBean;

import java.lang.reflect.ParameterizedType;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Observer of a {ret, msg, data} response. ret 0 calls onSuccess with an instance of T: the whole
 * response when T is a BaseBean, otherwise the parsed data part. T is read from the type argument
 * of the (anonymous) subclass. msg "登录过期" calls onTokenTimout; any other failure, network
 * errors included (code -1), calls onFail.
 */
public abstract class BaseComObserver<T> implements Observer<String> {

    private final CompositeDisposable mDisposables;

    public BaseComObserver(CompositeDisposable disposables) {
        mDisposables = disposables;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The model clears these when it goes, so no answer reaches a finished screen.
        mDisposables.add(d);
    }

    @Override
    public void onNext(String body) {
        int ret;
        String msg;
        Object result = null;
        try {
            JSONObject json = JSON.parseObject(body);
            ret = json.getIntValue("ret");
            msg = json.getString("msg");
            if (ret == 0) {
                Class<?> type = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
                result = BaseBean.class.isAssignableFrom(type) ? json.toJavaObject(type) : json.getObject("data", type);
            }
        } catch (RuntimeException e) {
            onFail(-1, e.getMessage());
            return;
        }
        if (ret == 0) {
            onSuccess(result);
        } else if ("登录过期".equals(msg)) {
            onTokenTimout();
        } else {
            onFail(ret, msg);
        }
    }

    @Override
    public void onError(Throwable e) {
        onFail(-1, e.getMessage());
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(Object o);

    public abstract void onFail(int code, String msg);

    public abstract void onTokenTimout();
}
