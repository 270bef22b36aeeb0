/*
 * Wires the login screen's views into a UserLoginActivity. bind looks up each required view in
 * source, casts it into the target's field, and gives each clickable view a debouncing listener
 * that forwards to target.onClick. The returned InnerUnbinder keeps the clickable views so unbind
 * can detach their listeners and null the target's fields. unbind must follow bind and works only
 * once.
 */
package cc.talrilin.guide.pokemon.account;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.talrilin.guide.pokemon.R;

public class UserLoginActivity$$ViewBinder<T extends UserLoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created first so that each clickable view can be stored in it as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is absent from source, so a layout missing any of these
    // ids fails at bind time rather than with a null field later.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    unbinder.btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onClick'");
    target.tvRegister = finder.castView(view, R.id.tv_register, "field 'tvRegister'");
    unbinder.tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_login_email, "field 'etLoginEmail'");
    target.etLoginEmail = finder.castView(view, R.id.et_login_email, "field 'etLoginEmail'");
    view = finder.findRequiredView(source, R.id.et_login_password, "field 'etLoginPassword'");
    target.etLoginPassword = finder.castView(view, R.id.et_login_password, "field 'etLoginPassword'");
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = finder.castView(view, R.id.tv_login, "field 'tvLogin'");
    unbinder.tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The forgot-password text has a click handler but no field, so the unbinder's reference is
    // the only one kept for it.
    view = finder.findRequiredView(source, R.id.tv_forget_pwd, "method 'onClick'");
    unbinder.forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    return unbinder;
  }

  /**
   * A subclass can override this to return an InnerUnbinder subclass that clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends UserLoginActivity> implements Unbinder {
    private T target;

    View btnBackView;

    View tvRegisterView;

    View tvLoginView;

    View forgetPwdView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws, so callers must unbind exactly once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Detaches all four listeners and clears every field that bind set; the field-less
     * forgot-password view only loses its listener.
     */
    protected void unbind(T target) {
      btnBackView.setOnClickListener(null);
      target.btnBack = null;
      tvRegisterView.setOnClickListener(null);
      target.tvRegister = null;
      target.etLoginEmail = null;
      target.etLoginPassword = null;
      tvLoginView.setOnClickListener(null);
      target.tvLogin = null;
      forgetPwdView.setOnClickListener(null);
    }
  }
}
