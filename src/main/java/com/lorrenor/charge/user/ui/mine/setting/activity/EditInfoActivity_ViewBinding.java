/*
 * Connects EditInfoActivity to its layout. It looks up the title bar, avatar, phone and nickname
 * views by id and stores them in the activity's fields. Seven views get click listeners that call
 * imageClick, nickNameClick or pwdClick. The clickable views are kept in fields so that unbind can
 * detach their listeners, clear the activity's references and forbid a second unbind.
 */
package com.lorrenor.charge.user.ui.mine.setting.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrenor.charge.modulecore.widget.titleBar.TitleBar;
import com.lorrenor.charge.user.R;
import com.lorrenor.charge.user.ui.widget.round.CircleImageView;

public class EditInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect that the bindings are
   * already cleared.
   */
  private EditInfoActivity target;

  private View pictureClickView;

  private View nickNameClickView;

  private View picLayoutView;

  private View nickImgView;

  private View nameLayoutView;

  private View pwdImgView;

  private View pwdLayoutView;

  @UiThread
  public EditInfoActivity_ViewBinding(EditInfoActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditInfoActivity_ViewBinding(final EditInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and its typed variants throw when an id is missing or has the wrong type,
    // naming the field or method in the message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBar'", TitleBar.class);
    // cir_img is both a field and a click target, so the view is looked up once, cast for the
    // field and then given the listener.
    view = Utils.findRequiredView(source, R.id.cir_img, "field 'pictureView' and method 'imageClick'");
    target.pictureView = Utils.castView(view, R.id.cir_img, "field 'pictureView'", CircleImageView.class);
    pictureClickView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a double tap starts the image
    // picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imageClick();
      }
    });
    target.phoneView = Utils.findRequiredViewAsType(source, R.id.phone_text, "field 'phoneView'", TextView.class);
    // edt_nick_name is handled like cir_img: it fills nickNameView and also opens the nickname
    // dialog.
    view = Utils.findRequiredView(source, R.id.edt_nick_name, "field 'nickNameView' and method 'nickNameClick'");
    target.nickNameView = Utils.castView(view, R.id.edt_nick_name, "field 'nickNameView'", TextView.class);
    nickNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nickNameClick();
      }
    });
    // pic_layout has no field; it only adds a second entry point to imageClick.
    view = Utils.findRequiredView(source, R.id.pic_layout, "method 'imageClick'");
    picLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_nick_img, "method 'nickNameClick'");
    nickImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nickNameClick();
      }
    });
    // Together with edt_nick_img and edt_nick_name, this gives three views that open the nickname
    // dialog.
    view = Utils.findRequiredView(source, R.id.name_layout, "method 'nickNameClick'");
    nameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nickNameClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_pwd_img, "method 'pwdClick'");
    pwdImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pwdClick();
      }
    });
    // edt_pwd_layout and edt_pwd_img both call pwdClick, which opens the password screen.
    view = Utils.findRequiredView(source, R.id.edt_pwd_layout, "method 'pwdClick'");
    pwdLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pwdClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditInfoActivity target = this.target;
    // A second call finds target already null and throws, so unbind must run exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.pictureView = null;
    target.phoneView = null;
    target.nickNameView = null;

    // Each stored click view has its listener removed before the reference is dropped, so the
    // listener objects stop holding target.
    pictureClickView.setOnClickListener(null);
    pictureClickView = null;
    nickNameClickView.setOnClickListener(null);
    nickNameClickView = null;
    picLayoutView.setOnClickListener(null);
    picLayoutView = null;
    nickImgView.setOnClickListener(null);
    nickImgView = null;
    nameLayoutView.setOnClickListener(null);
    nameLayoutView = null;
    pwdImgView.setOnClickListener(null);
    pwdImgView = null;
    pwdLayoutView.setOnClickListener(null);
    pwdLayoutView = null;
  }
}
