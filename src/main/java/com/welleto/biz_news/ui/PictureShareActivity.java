/*
 * Shows a share card for one article, with its first image, title, summary and a QR code of the
 * article URL, and lets the user save the card to the album or share it as an image. initParams
 * fills the card from the NewsInfo extra and starts QR encoding on a background thread, which sets
 * the bitmap on the UI thread. Saving and sharing both render the card layout to a bitmap at the
 * moment of the click. The share listener shows a progress dialog while a share runs and reports
 * the outcome by toast.
 */
package com.welleto.biz_news.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.drasatix.riz.common.base.BaseActivity;
import com.drasatix.riz.common.utils.GlideUtil;
import com.drasatix.riz.common.utils.LogUtils;
import com.drasatix.riz.common.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.SocializeUtils;
import com.welleto.biz_news.R;
import com.welleto.biz_news.R2;
import com.welleto.biz_news.bean.NewsInfo;

import java.io.File;
import java.util.List;

public class PictureShareActivity extends BaseActivity<NewsModel> {
    private final String TAG = getClass().getSimpleName();
    private static final String EXTRA_DATA = "data";
    @BindView(R2.id.iv_news_img)
    ImageView ivNewsImg;
    @BindView(R2.id.tv_news_title)
    TextView tvNewsTitle;
    @BindView(R2.id.tv_news_summary)
    TextView tvNewSummary;
    @BindView(R2.id.iv_news_qrcode)
    ImageView ivNewsQRCode;

    private NewsInfo mNewsInfo;
    /**
     * Created in initParams; shareListener shows it when a share starts and closes it on each
     * outcome.
     */
    private ProgressDialog mShareDialog;
    /**
     * Uses the same detailUrl?id=id form as the detail page, so the QR code encodes the page being
     * read.
     */
    private String mWebUrl;

    /**
     * Puts the article into the intent under EXTRA_DATA, where initParams reads it.
     */
    public static void start(Context context, NewsInfo data) {
        Intent intent = new Intent(context, PictureShareActivity.class);
        intent.putExtra(EXTRA_DATA, data);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_picture_share;
    }

    @Override
    protected void initParams() {
        initVMProviders(NewsModel.class);
        initTitle();
        // The dialog is created before the null check, so the listener has one to show or close.
        mShareDialog = new ProgressDialog(PictureShareActivity.this);
        mNewsInfo = getIntent().getParcelableExtra(EXTRA_DATA);
        LogUtils.i(TAG, "新闻信息：" + mNewsInfo);
        // A missing extra ends the screen at once, before the card or the QR code is built.
        if (mNewsInfo == null) {
            ToastUtils.showToast(this, "分享数据出错了");
            finish();
            return;
        }
        mWebUrl = mNewsInfo.detailUrl + "?id=" + mNewsInfo.id;
        // Only the first URL of the JSON array is shown. With no img_list, or an empty array, the
        // image view is hidden instead.
        List<String> images = mNewsInfo.img_list != null && mNewsInfo.img_list.length() > 0
                ? JSON.parseArray(mNewsInfo.img_list, String.class) : null;
        if (images != null && images.size() > 0) {
            GlideUtil.loadImageActivity(this, ivNewsImg, images.get(0), R.mipmap.img_default);
            LogUtils.i(TAG, "news image == " + images.get(0));
        } else {
            ivNewsImg.setVisibility(View.GONE);
        }
        tvNewsTitle.setText(mNewsInfo.title);
        tvNewSummary.setText(mNewsInfo.summary);
        // This call must come after mWebUrl is set, because the background thread encodes that
        // field.
        generateQRCode();
    }


    private void generateQRCode() {
        // Encoding runs on its own thread so it does not block the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The side is 100 dp converted to pixels, for example 300 px at density 3.
                Bitmap qr_code = QRCodeEncoder.syncEncodeQRCode(mWebUrl, SizeUtils.dp2px(100));
                // The image view is updated only on the UI thread.
                runOnUiThread(() -> ivNewsQRCode.setImageBitmap(qr_code));
            }
        }).start();
    }

    private void initTitle() {
        vTop.setBackgroundResource(R.color.app_page_bg);
        toolbar.setBackgroundResource(R.color.app_page_bg);
        toolbar.setNavigationIcon(R.drawable.ic_go_back_333);
        toolbar.setTitleTextColor(Color.parseColor("#333333"));
        setCenterTitle("分享");
        setTitleVisibility(View.VISIBLE);
    }

    @OnClick({R2.id.tv_cancel_share, R2.id.ll_save_album, R2.id.ll_share_wechat, R2.id.ll_share_wechat_moments, R2.id.ll_share_qq})
    void clickEvent(View v) {
        if (v.getId() == R.id.tv_cancel_share) {
            finish();
        } else if (v.getId() == R.id.ll_save_album) {
            saveSharePicture2Album();
        } else if (v.getId() == R.id.ll_share_wechat) {
            shareBitmap(SHARE_MEDIA.WEIXIN);
        } else if (v.getId() == R.id.ll_share_wechat_moments) {
            shareBitmap(SHARE_MEDIA.WEIXIN_CIRCLE);
        } else if (v.getId() == R.id.ll_share_qq) {
            shareBitmap(SHARE_MEDIA.QQ);
        }
    }

    private void shareBitmap(SHARE_MEDIA share_media) {
        // The card is rendered at click time, so a QR code that is still being encoded is missing
        // from the shared image.
        UMImage image = new UMImage(this, generateBitmap());
        // The full image also serves as its own thumbnail.
        image.setThumb(image);
        new ShareAction(this).withMedia(image)
                .setPlatform(share_media)
                .setCallback(shareListener)
                .share();
    }

    private Bitmap generateBitmap() {
        // Renders ll_share_pic_layout as it is currently drawn, including the image, the text and
        // the QR code.
        return ImageUtils.view2Bitmap(findViewById(R.id.ll_share_pic_layout));
    }

    /**
     * Renders the same card that the share buttons send and reports the result by toast.
     */
    private void saveSharePicture2Album() {
        Bitmap sharePicture = generateBitmap();
        // Saved as PNG. No file (null when the album refuses it) is reported as a failure.
        File file = ImageUtils.save2Album(sharePicture, Bitmap.CompressFormat.PNG);
        if (file != null && file.exists()) {
            ToastUtils.showToast(this, "图片已保存到相册！");
        } else {
            ToastUtils.showToast(this, "图片保存失败！");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK so that shareListener receives the outcome of a share
        // made through another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Each outcome closes the dialog that onStart opened, along with showing its toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            SocializeUtils.safeShowDialog(mShareDialog);
        }

        /**
         * 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.showToast(PictureShareActivity.this, R.string.share_success);
            SocializeUtils.safeCloseDialog(mShareDialog);
        }

        /**
         * 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            SocializeUtils.safeCloseDialog(mShareDialog);
            // The failure text is the resource string followed by the throwable's message.
            ToastUtils.showToast(PictureShareActivity.this, getString(R.string.share_failure) + t.getMessage());
        }

        /**
         * 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            SocializeUtils.safeCloseDialog(mShareDialog);
            ToastUtils.showToast(PictureShareActivity.this, R.string.share_cancel);
        }
    };
}
