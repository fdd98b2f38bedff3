/*
 * Copies route arguments from BindingActivity's launch intent into its annotated fields when
 * inject is called with that activity as target. Each string is read only when the intent has an
 * extras Bundle; otherwise the field keeps its current value. The int uses getIntExtra with the
 * field itself as the default.
 */
package com.welleto.biz_login.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

// GENERATED CODE. 不要修改. 任何改动将在下一次构建时被覆盖。 
public class BindingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BindingActivity substitute = (BindingActivity)target;
    substitute.currentPlatformId = substitute.getIntent().getExtras() == null ? substitute.currentPlatformId : substitute.getIntent().getExtras().getString("platformId", substitute.currentPlatformId);
    substitute.currentPlatform = substitute.getIntent().getIntExtra("platform", substitute.currentPlatform);
    // If the intent lacks "nickname", as with BindingActivity.start, the field keeps its earlier
    // value, which is null unless set before.
    substitute.currentPlatformNickname = substitute.getIntent().getExtras() == null ? substitute.currentPlatformNickname : substitute.getIntent().getExtras().getString("nickname", substitute.currentPlatformNickname);
    substitute.currentPlatformIconUrl = substitute.getIntent().getExtras() == null ? substitute.currentPlatformIconUrl : substitute.getIntent().getExtras().getString("iconUrl", substitute.currentPlatformIconUrl);
  }
}
