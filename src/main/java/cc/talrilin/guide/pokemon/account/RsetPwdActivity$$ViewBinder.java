/*
 * Wires RsetPwdActivity's two password fields and two buttons to views found through the Finder,
 * and returns an unbinder that undoes this wiring. bind looks up each required view and casts it.
 * It stores the two edit texts on the target. It attaches debouncing click listeners that forward
 * back and modify-password clicks to target.onClick. The two button views are kept in the unbinder
 * so that unbind can detach their listeners later, and unbind may run only once.
 */
package cc.talrilin.guide.pokemon.account;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.talrilin.guide.pokemon.R;

public class RsetPwdActivity$$ViewBinder<T extends RsetPwdActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so each button view can be stored on it as soon as its
    // listener is attached.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.et_new_password, "field 'etNewPassword'");
    target.etNewPassword = finder.castView(view, R.id.et_new_password, "field 'etNewPassword'");
    view = finder.findRequiredView(source, R.id.et_confirm_password, "field 'etConfirmPassword'");
    target.etConfirmPassword = finder.castView(view, R.id.et_confirm_password, "field 'etConfirmPassword'");
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    unbinder.backView = view;
    // DebouncingOnClickListener filters clicks that follow one another too closely, so rapid
    // repeated taps reach target.onClick once rather than several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_modify_password, "method 'onClick'");
    unbinder.modifyPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can supply its own InnerUnbinder subclass with extra
   * cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends RsetPwdActivity> implements Unbinder {
    private T target;

    View backView;

    View modifyPasswordView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: it is nulled after the first unbind, so a second call
      // throws instead of touching already cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears both field references and detaches both click listeners, relying on bind having
     * stored backView and modifyPasswordView beforehand.
     */
    protected void unbind(T target) {
      target.etNewPassword = null;
      target.etConfirmPassword = null;

      backView.setOnClickListener(null);
      modifyPasswordView.setOnClickListener(null);
    }
  }
}
