/*
 * Wires the forgot-password screen's views to ForgetPwdActivity. bind looks up each view by id and
 * casts it into the matching field, and it routes clicks on the back button and the send-email
 * text to target.onClick. The returned unbinder keeps those two clickable views so their listeners
 * can be removed later.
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

public class ForgetPwdActivity$$ViewBinder<T extends ForgetPwdActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    unbinder.btnBackView = view;
    // DebouncingOnClickListener collapses rapid repeat clicks into a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_email, "field 'etEmail'");
    target.etEmail = finder.castView(view, R.id.et_email, "field 'etEmail'");
    view = finder.findRequiredView(source, R.id.tv_send_email, "field 'tvSendEmail' and method 'onClick'");
    target.tvSendEmail = finder.castView(view, R.id.tv_send_email, "field 'tvSendEmail'");
    unbinder.tvSendEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ForgetPwdActivity> implements Unbinder {
    private T target;

    View btnBackView;

    View tvSendEmailView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind throws, because target is set to null once the first one completes.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Listeners are cleared before fields are nulled. etEmail has no saved view because it has
      // no click binding.
      btnBackView.setOnClickListener(null);
      target.btnBack = null;
      target.etEmail = null;
      tvSendEmailView.setOnClickListener(null);
      target.tvSendEmail = null;
    }
  }
}
