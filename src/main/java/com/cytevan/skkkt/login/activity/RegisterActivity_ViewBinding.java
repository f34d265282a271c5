/*
 * Fills each view field of RegisterActivity by looking up its id under a root view and checking
 * its class, and sets those fields back to null in unbind. RegisterActivity's ButterKnife.bind
 * call relies on this lookup, so every field named here must exist in the layout with the declared
 * class, and unbind may run only once.
 */
package com.cytevan.skkkt.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevan.skkkt.R;
import com.cytevan.skkkt.view.ClearEditText;
import com.cytevan.skkkt.view.VerificationButton;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Held only between binding and unbind; null marks the bindings as cleared.
   */
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run, as it
    // does in RegisterActivity.onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent or the view has another
    // class, so layout and fields must stay in step.
    target.useridInput = Utils.findRequiredViewAsType(source, R.id.userid_input, "field 'useridInput'", ClearEditText.class);
    target.pwdInput = Utils.findRequiredViewAsType(source, R.id.pwd_input, "field 'pwdInput'", ClearEditText.class);
    target.verrifyInput = Utils.findRequiredViewAsType(source, R.id.verrify_input, "field 'verrifyInput'", ClearEditText.class);
    target.tvVerify = Utils.findRequiredViewAsType(source, R.id.tvVerify, "field 'tvVerify'", VerificationButton.class);
    target.voiceSms = Utils.findRequiredViewAsType(source, R.id.voice_sms, "field 'voiceSms'", TextView.class);
    target.btnRegister = Utils.findRequiredViewAsType(source, R.id.btnRegister, "field 'btnRegister'", Button.class);
    target.rsAgree = Utils.findRequiredViewAsType(source, R.id.rs_agree, "field 'rsAgree'", TextView.class);
    target.fl_head = Utils.findRequiredViewAsType(source, R.id.fl_head, "field 'fl_head'", FrameLayout.class);
    target.pwdState = Utils.findRequiredViewAsType(source, R.id.pwd_state, "field 'pwdState'", ImageView.class);
    target.teacherIco = Utils.findRequiredViewAsType(source, R.id.teacher_ico, "field 'teacherIco'", ImageView.class);
    target.teacherView = Utils.findRequiredViewAsType(source, R.id.teacher_view, "field 'teacherView'", LinearLayout.class);
    target.studioIco = Utils.findRequiredViewAsType(source, R.id.studio_ico, "field 'studioIco'", ImageView.class);
    target.studentsView = Utils.findRequiredViewAsType(source, R.id.students_view, "field 'studentsView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views.
    target.useridInput = null;
    target.pwdInput = null;
    target.verrifyInput = null;
    target.tvVerify = null;
    target.voiceSms = null;
    target.btnRegister = null;
    target.rsAgree = null;
    target.fl_head = null;
    target.pwdState = null;
    target.teacherIco = null;
    target.teacherView = null;
    target.studioIco = null;
    target.studentsView = null;
  }
}
