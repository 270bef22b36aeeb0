/*
 * Connects GenderSelectActivity's back button, three gender rows and three check-mark images to
 * the activity's fields. bind finds each view by id and casts it to the field's type. The back
 * button and the rows also get a click listener that forwards to target.onClick, and those four
 * views are kept in the unbinder. unbind removes the four listeners and nulls all seven fields,
 * and it works only once.
 */
package cc.talrilin.guide.pokemon.account;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.talrilin.guide.pokemon.R;

public class GenderSelectActivity$$ViewBinder<T extends GenderSelectActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as that
    // view is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    unbinder.btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Check-mark images are bound as fields only, while the matching rl_gender_* row takes the
    // click.
    view = finder.findRequiredView(source, R.id.iv_confirm_man, "field 'ivConfirmMan'");
    target.ivConfirmMan = finder.castView(view, R.id.iv_confirm_man, "field 'ivConfirmMan'");
    view = finder.findRequiredView(source, R.id.rl_gender_man, "field 'rlGenderMan' and method 'onClick'");
    target.rlGenderMan = finder.castView(view, R.id.rl_gender_man, "field 'rlGenderMan'");
    unbinder.rlGenderManView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_confirm_woman, "field 'ivConfirmWoman'");
    target.ivConfirmWoman = finder.castView(view, R.id.iv_confirm_woman, "field 'ivConfirmWoman'");
    view = finder.findRequiredView(source, R.id.rl_gender_woman, "field 'rlGenderWoman' and method 'onClick'");
    target.rlGenderWoman = finder.castView(view, R.id.rl_gender_woman, "field 'rlGenderWoman'");
    unbinder.rlGenderWomanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_confirm_secrecy, "field 'ivConfirmSecrecy'");
    target.ivConfirmSecrecy = finder.castView(view, R.id.iv_confirm_secrecy, "field 'ivConfirmSecrecy'");
    view = finder.findRequiredView(source, R.id.rl_gender_secrecy, "field 'rlGenderSecrecy' and method 'onClick'");
    target.rlGenderSecrecy = finder.castView(view, R.id.rl_gender_secrecy, "field 'rlGenderSecrecy'");
    unbinder.rlGenderSecrecyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends GenderSelectActivity> implements Unbinder {
    private T target;

    /**
     * Clickable views are held on the unbinder so unbind can clear their listeners without going
     * through target's fields.
     */
    View btnBackView;

    View rlGenderManView;

    View rlGenderWomanView;

    View rlGenderSecrecyView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Guards against a repeated unbind, since target is null only after a previous call has
      // completed.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Works in field order, clearing each clickable view's listener before nulling its field. The
     * image fields are simply nulled.
     */
    protected void unbind(T target) {
      btnBackView.setOnClickListener(null);
      target.btnBack = null;
      target.ivConfirmMan = null;
      rlGenderManView.setOnClickListener(null);
      target.rlGenderMan = null;
      target.ivConfirmWoman = null;
      rlGenderWomanView.setOnClickListener(null);
      target.rlGenderWoman = null;
      target.ivConfirmSecrecy = null;
      rlGenderSecrecyView.setOnClickListener(null);
      target.rlGenderSecrecy = null;
    }
  }
}
