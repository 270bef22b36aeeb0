/*
 * Wires the registration screen's views into a UserRegisterActivity. bind finds each required view
 * in source, casts it into the matching field, and gives the back, login, confirm and protocol
 * views a debouncing listener that calls target.onClick. The nickname, email, both password fields
 * and the checkbox get fields but no listener. The returned InnerUnbinder keeps the four clickable
 * views so that a single unbind call can remove their listeners and null every field.
 */
package cc.talrilin.guide.pokemon.account;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.talrilin.guide.pokemon.R;

public class UserRegisterActivity$$ViewBinder<T extends UserRegisterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Made before any lookup so each clickable view can be recorded as soon as its listener is
    // set.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // If source lacks a view id, findRequiredView throws here, so a layout change that drops an id
    // shows up at bind time.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    unbinder.btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = finder.castView(view, R.id.tv_login, "field 'tvLogin'");
    unbinder.tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_nickname, "field 'etNickname'");
    target.etNickname = finder.castView(view, R.id.et_nickname, "field 'etNickname'");
    view = finder.findRequiredView(source, R.id.et_register_email, "field 'etRegisterEmail'");
    target.etRegisterEmail = finder.castView(view, R.id.et_register_email, "field 'etRegisterEmail'");
    view = finder.findRequiredView(source, R.id.et_register_password, "field 'etRegisterPassword'");
    target.etRegisterPassword = finder.castView(view, R.id.et_register_password, "field 'etRegisterPassword'");
    view = finder.findRequiredView(source, R.id.et_confirm_password, "field 'etConfirmPassword'");
    target.etConfirmPassword = finder.castView(view, R.id.et_confirm_password, "field 'etConfirmPassword'");
    view = finder.findRequiredView(source, R.id.tv_confirm_register, "field 'tvConfirmRegister' and method 'onClick'");
    target.tvConfirmRegister = finder.castView(view, R.id.tv_confirm_register, "field 'tvConfirmRegister'");
    unbinder.tvConfirmRegisterView = view;
    // Every listener forwards to the same onClick, which picks the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The checkbox is only read when the form is submitted, so it needs no listener.
    view = finder.findRequiredView(source, R.id.chx_accept, "field 'chxAccept'");
    target.chxAccept = finder.castView(view, R.id.chx_accept, "field 'chxAccept'");
    view = finder.findRequiredView(source, R.id.talrilin_protocol, "field 'talrilinProtocol' and method 'onClick'");
    target.talrilinProtocol = finder.castView(view, R.id.talrilin_protocol, "field 'talrilinProtocol'");
    unbinder.talrilinProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    return unbinder;
  }

  /**
   * An overriding subclass can supply an InnerUnbinder that clears more state.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends UserRegisterActivity> implements Unbinder {
    private T target;

    View btnBackView;

    View tvLoginView;

    View tvConfirmRegisterView;

    View talrilinProtocolView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of touching the
      // activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Unlike the login binder, every clickable view here also has a field, so each listener
     * removal is paired with a field reset.
     */
    protected void unbind(T target) {
      btnBackView.setOnClickListener(null);
      target.btnBack = null;
      tvLoginView.setOnClickListener(null);
      target.tvLogin = null;
      target.etNickname = null;
      target.etRegisterEmail = null;
      target.etRegisterPassword = null;
      target.etConfirmPassword = null;
      tvConfirmRegisterView.setOnClickListener(null);
      target.tvConfirmRegister = null;
      target.chxAccept = null;
      talrilinProtocolView.setOnClickListener(null);
      target.talrilinProtocol = null;
    }
  }
}
