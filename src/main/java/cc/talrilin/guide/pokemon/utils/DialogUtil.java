/*
 * Builds two bottom-anchored dialogs over an Activity. One is a wheel picker whose confirm button
 * hands the chosen string to a callback. The other is a full-screen image viewer loaded by Glide
 * that closes on tap. Both size the window from the default display and show only while the
 * activity is not finishing.
 */
package cc.talrilin.guide.pokemon.utils;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cc.talrilin.guide.pokemon.R;
import cc.talrilin.guide.pokemon.view.WheelView;

import com.bumptech.glide.Glide;

import java.util.List;

public class DialogUtil {
	/**
	 * Callback for wheelViewDialog; it receives the item selected on the wheel when the user
	 * confirms.
	 */
	public interface OnViewClickListener{
		void onClick(String item);
	}
	/**
	 * 底部滚轮对话框
	 */
	public static void wheelViewDialog(Activity activity, List<String> mlist, final OnViewClickListener listener) {
		final Dialog dialog = new Dialog(activity, R.style.my_dialog_fragment_style);
		View view = LayoutInflater.from(activity).inflate(R.layout.layout_wheel_reward, null);
		TextView mTvCancel = view.findViewById(R.id.tv_cancel);
		TextView mTvConfirm = view.findViewById(R.id.tv_confirm);
		final WheelView mWheelView = view.findViewById(R.id.wheel_view);
		// With a null list the wheel is left empty, but the dialog still opens.
		if (mlist != null) {
			mWheelView.setItems(mlist);
			mWheelView.setOffset(1);
			mWheelView.setSeletion(1);
		}
		mTvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		mTvConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel only dismisses; confirm also reads the wheel's current item, so the
				// listener must be non-null.
				dialog.dismiss();
				listener.onClick(mWheelView.getSeletedItem());
			}
		});
		dialog.setContentView(view);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.bottom_animation_style);
		Display d = activity.getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams p = window.getAttributes();
		// Setting the width on the window attributes before show makes the sheet span the full
		// display width.
		p.width = d.getWidth();
		// Showing a dialog for a finishing activity can fail with a bad window token, so it is
		// skipped.
		if (!activity.isFinishing())
			dialog.show();
	}

	/**
	 * 大图显示对话框
	 */
	public static void showLargeImageDialog(Activity activity,String url) {
		final Dialog dialog = new Dialog(activity, R.style.my_dialog_fragment_style);
		View view = LayoutInflater.from(activity).inflate(R.layout.layout_large_image, null);
		ImageView imageView = view.findViewById(R.id.iv_large_image);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		Log.e("url","url=="+url);
		// The application context ties the image load to the app rather than to the activity's
		// lifecycle.
		Glide.with(activity.getApplicationContext()).load(url).into(imageView);
		dialog.setContentView(view);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.bottom_animation_style);
		Display d = activity.getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams p = window.getAttributes();
		p.width = d.getWidth();
		p.height = d.getHeight();
		if (!activity.isFinishing())
			dialog.show();
	}
}
