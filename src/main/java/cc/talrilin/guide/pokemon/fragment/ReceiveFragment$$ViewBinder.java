/*
 * Wires ReceiveFragment's views and clicks. bind looks up each required view in the source by id,
 * casts five of them into the fragment's fields, and attaches a debouncing click listener that
 * forwards to target.onClick on four views. The views that carry listeners are also kept on the
 * InnerUnbinder returned to the caller. Its unbind clears the fragment's fields and those
 * listeners once; a second call throws.
 */
package cc.talrilin.guide.pokemon.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.talrilin.guide.pokemon.R;

public class ReceiveFragment$$ViewBinder<T extends ReceiveFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field or method that needed this id, for the message
    // reported when the layout lacks the view.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onClick'");
    target.tvEdit = finder.castView(view, R.id.tv_edit, "field 'tvEdit'");
    // Kept so unbind can still remove the listener after the fragment's tvEdit field has been set
    // to null.
    unbinder.tvEditView = view;
    // All four listeners route to the same target.onClick, which tells the buttons apart by view
    // id; the debouncing base class hands each accepted click to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_web_err, "field 'tvWebErr'");
    target.tvWebErr = finder.castView(view, R.id.tv_web_err, "field 'tvWebErr'");
    view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
    target.webView = finder.castView(view, R.id.web_view, "field 'webView'");
    view = finder.findRequiredView(source, R.id.rl_operation, "field 'rlOperation'");
    target.rlOperation = finder.castView(view, R.id.rl_operation, "field 'rlOperation'");
    // No field is bound for this view; it only serves as a click source, so this unbinder
    // reference is the sole handle used to detach its listener.
    view = finder.findRequiredView(source, R.id.tv_select_all, "method 'onClick'");
    unbinder.selectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_delete, "method 'onClick'");
    unbinder.deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_reelect, "method 'onClick'");
    unbinder.reelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    return unbinder;
  }

  /**
   * A subclass of this binder can override this factory to supply its own unbinder with extra
   * cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind; a null target afterwards marks the bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends ReceiveFragment> implements Unbinder {
    private T target;

    View tvEditView;

    View selectAllView;

    View deleteView;

    View reelectView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Guards against a second unbind, which would otherwise try to clear fields on a null
      // target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every bound field and detaches each click listener, so the views no longer reach the
     * fragment through the anonymous listeners that captured it.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      tvEditView.setOnClickListener(null);
      target.tvEdit = null;
      target.tvWebErr = null;
      target.webView = null;
      target.rlOperation = null;
      selectAllView.setOnClickListener(null);
      deleteView.setOnClickListener(null);
      reelectView.setOnClickListener(null);
    }
  }
}
