/*
 * Builds a title-less dialog entirely in code, with a centered one-line title, a determinate
 * horizontal progress bar and a scrolling message stacked vertically. Colors, text sizes, padding
 * and margins come from UiTheme and are turned into pixels by the local dpToPx. After
 * construction, callers drive it through setTitle, setMessage and setProgress, which write
 * straight into the views made in the constructor.
 */
package com.priterio.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public final class ProgressDialog2 extends Dialog
{
	private final Context context;
	private LinearLayout root;
	private LinearLayout titleContainer;
	private RelativeLayout.LayoutParams titleParams;
	private LinearLayout progressContainer;
	private RelativeLayout.LayoutParams progressParams;
	private LinearLayout bottomContainer;
	private RelativeLayout.LayoutParams bottomParams;
	private LinearLayout messageContainer;
	private LinearLayout.LayoutParams messageParams;
	private ScrollView scrollView;
	private TextView titleView;
	private LinearLayout.LayoutParams titleTextParams;
	private TextView messageView;
	private LinearLayout.LayoutParams messageTextParams;
	private ProgressBar progressBar;
	private LinearLayout.LayoutParams progressBarParams;
	public long startTime;
	public long endTime;

	static {
		new Handler();
	}

	  public ProgressDialog2(Context context) {
		    super(context);
		    this.context = context;

		    // Has to be requested before setContentView.
		    requestWindowFeature(Window.FEATURE_NO_TITLE);

		    root = new LinearLayout(this.context);
		    root.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		    root.setBackgroundColor(UiTheme.dialogBackgroundColor);
		    root.setOrientation(LinearLayout.VERTICAL);
		    // Sets a floor of 300 dp, so at density 2.0 that is (int)(600 + 0.5) = 600 pixels wide
		    // even for short text.
		    root.setMinimumWidth(dpToPx(300));

		    titleContainer = new LinearLayout(this.context);
		    titleContainer.setOrientation(LinearLayout.VERTICAL);
		    // Fixed IDs on the title and bottom containers let the progress section's BELOW and
		    // ABOVE rules refer to them.
		    titleContainer.setId(2131204504);
		    titleContainer.setBackgroundColor(UiTheme.dialogBackgroundColor);

		    titleParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		    titleParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		    // Top padding is paddingTop shifted left once, which doubles it, so a paddingTop of 6
		    // gives 12 dp above the title.
		    titleContainer.setPadding(dpToPx(0), dpToPx(UiTheme.paddingTop << 1), dpToPx(0), dpToPx(UiTheme.paddingBottom));
		    titleParams.setMargins(dpToPx(UiTheme.marginLeft), dpToPx(0), dpToPx(UiTheme.marginRight), dpToPx(2));

		    bottomContainer = new LinearLayout(this.context);
		    bottomContainer.setOrientation(LinearLayout.VERTICAL);
		    bottomContainer.setId(2131204505);
		    bottomContainer.setBackgroundColor(UiTheme.dialogBackgroundColor);

		    bottomParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		    bottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		    bottomParams.setMargins(dpToPx(UiTheme.marginLeft), dpToPx(0), dpToPx(UiTheme.marginRight), dpToPx(UiTheme.marginBottom));

		    progressContainer = new LinearLayout(this.context);
		    progressContainer.setOrientation(LinearLayout.VERTICAL);

		    // getId() is read here, so both IDs must already be set above for these rules to point
		    // at the right views.
		    progressParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		    progressParams.addRule(RelativeLayout.BELOW, titleContainer.getId());
		    progressParams.addRule(RelativeLayout.ABOVE, bottomContainer.getId());

		    messageContainer = new LinearLayout(this.context);
		    messageContainer.setOrientation(LinearLayout.VERTICAL);
		    messageContainer.setBackgroundColor(UiTheme.panelBackgroundColor);
		    messageContainer.setPadding(dpToPx(UiTheme.paddingLeft), dpToPx(UiTheme.paddingTop), dpToPx(0), dpToPx(UiTheme.paddingBottom));

		    messageParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(UiTheme.panelHeight));
		    messageParams.setMargins(dpToPx(UiTheme.marginLeft), dpToPx(0), dpToPx(UiTheme.marginRight), dpToPx(2));

		    // The title uses the large text appearance and is centered, kept to one line and cut
		    // with an ellipsis at the end when too long.
		    titleView = new TextView(this.context, null, android.R.attr.textAppearanceLarge);
		    titleTextParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		    titleTextParams.gravity = Gravity.CENTER;
		    titleView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
		    titleView.setGravity(Gravity.CENTER);
		    titleView.setEllipsize(TextUtils.TruncateAt.END);
		    titleView.setSelected(true);
		    titleView.setSingleLine(true);
		    titleView.setTextSize(UiTheme.titleTextSize);
		    titleView.setTextColor(UiTheme.textColor);

		    // The message text is centered with UiTheme padding on every side and sits inside the
		    // scroll view, so text longer than the visible area can be scrolled.
		    messageView = new TextView(this.context, null, android.R.attr.textAppearanceMedium);
		    messageView.setTextColor(UiTheme.textColor);
		    messageView.setGravity(Gravity.CENTER);
		    messageView.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		    messageView.setTextSize(UiTheme.messageTextSize);
		    messageView.setPadding(dpToPx(UiTheme.paddingLeft), dpToPx(UiTheme.paddingTop), dpToPx(UiTheme.paddingRight), dpToPx(UiTheme.paddingBottom));

		    messageTextParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		    scrollView = new ScrollView(this.context);
		    scrollView.setPadding(dpToPx(14), dpToPx(2), dpToPx(10), dpToPx(12));

		    // The horizontal bar is made determinate so setProgress values show, and no max is
		    // set, so ProgressBar's default maximum of 100 applies.
		    progressBar = new ProgressBar(this.context, null, android.R.attr.progressBarStyleHorizontal);
		    progressBar.setBackgroundColor(UiTheme.progressBackgroundColor);
		    progressBar.setIndeterminate(false);

		    // The bar height is UiTheme.progressBarHeight in dp, with UiTheme margins on each
		    // side.
		    progressBarParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(UiTheme.progressBarHeight));
		    progressBarParams.gravity = Gravity.CENTER;
		    progressBarParams.setMargins(dpToPx(UiTheme.marginLeft), dpToPx(UiTheme.marginTop), dpToPx(UiTheme.marginRight), dpToPx(UiTheme.marginBottom));

		    // Each view goes into its container before the containers join the root, and the
		    // root's add order (title, progress, bottom) is the on-screen order from top to
		    // bottom.
		    titleContainer.addView(titleView, titleTextParams);
		    progressContainer.addView(progressBar, progressBarParams);
		    scrollView.addView(messageView, messageTextParams);
		    bottomContainer.addView(scrollView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		    root.addView(titleContainer, titleParams);
		    root.addView(progressContainer, progressParams);
		    root.addView(bottomContainer, bottomParams);
		    setContentView(root);
	  }

	/**
	 * Uses the context's display density, not DialogManager.density as ShopItem.dpToPx does, so
	 * 300 at 2.625 gives (int)(787.5 + 0.5) = 788.
	 */
	private int dpToPx(int dp)
	{
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
	}

	/**
	 * Passes the value straight to the bar, which clamps it into its 0 to max range.
	 */
	public final void setProgress(int progress) { progressBar.setProgress(progress); }

	/**
	 * Overloads Dialog.setTitle for String arguments and writes to the custom title view, because
	 * the window has no title area after FEATURE_NO_TITLE.
	 */
	public final void setTitle(String title) {
		titleView.setText(title);
	}
	/**
	 * Replaces the text shown in the scroll view below the progress bar.
	 */
	public final void setMessage(String message) {
		messageView.setText(message);
	}
}
