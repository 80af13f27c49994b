/*
 * Android view and text helpers. The highlight methods build a SpannableStringBuilder from the
 * source text, then mark matched ranges with a bold custom typeface and a foreground color before
 * setting it on the TextView. highlightFirstMatch is case-sensitive and marks one match;
 * highlightAllMatches lowercases both strings so that offsets line up with the original text. The
 * other helpers cover status-bar color on older platforms, recursive enabling of views and
 * theme-aware color lookup.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.alvania.koleston.R;
import com.alvania.koleston.custom_views.StyledTypefaceSpan;

import fonts.CustomFont;
import search.Match;
import search.TextMatcher;

public final class SpanUtils {

	private static void applyTypefaceAndColor(SpannableStringBuilder s, Context ctx, int start, int end, int color) {
		// Both spans are inclusive at each end, so text typed at a boundary takes on the same
		// style.
		s.setSpan(createTypefaceSpan(ctx), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		s.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	}

	public static void setStatusBarColorCompat(Activity activity) {
		// Only runs below API 23; on newer versions the status bar is left as the theme sets it.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			activity.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.status_bar_color_for_pre_23ver));
		}
	}

	/**
	 * Depth-first: the view itself, then each child and its descendants.
	 */
	public static void setEnabledRecursive(View v, boolean enabled) {
		v.setEnabled(enabled);
		if (v instanceof ViewGroup) {
			ViewGroup vg = (ViewGroup) v;
			for (int i = 0; i < vg.getChildCount(); i++) setEnabledRecursive(vg.getChildAt(i), enabled);
		}
	}

	public static int getColorCompat(Context context, int resId) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// From API 23 the theme-aware overload is used so themed colors resolve; older
			// versions use the single-argument form.
			return context.getResources().getColor(resId, context.getTheme());
		}
		return context.getResources().getColor(resId);
	}

	private static StyledTypefaceSpan createTypefaceSpan(Context context) {
		return new StyledTypefaceSpan("my typeface span", CustomFont.ASPIRA_BOLD.getTypeface(context));
	}

	public static void highlightFirstMatch(TextView textView, String sourceStr, String matchStr, @ColorInt int color) {
		SpannableStringBuilder span = new SpannableStringBuilder(sourceStr);
		// Finds only the first, case-sensitive occurrence. Example: in "Blonde ash" the match
		// "ash" spans 7 to 10.
		int matchStart = sourceStr.indexOf(matchStr);
		int matchEnd = matchStart + matchStr.length();

		// With no match the plain text is still set, so the view never shows stale content.
		if (matchStart == -1) {
			textView.setText(span);
			return;
		}

		span.setSpan(createTypefaceSpan(textView.getContext()), matchStart, matchEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		span.setSpan(new ForegroundColorSpan(color), matchStart, matchEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

		textView.setText(span);
	}

	public static void highlightAllMatches(TextView textView, String sourceStr, String matchStr, @ColorInt int color) {
		Context ctx = textView.getContext();
		// matching is case-insensitive, but the original text is shown
		String lowerSource = lowerCaseEachChar(sourceStr);
		String lowerMatch = lowerCaseEachChar(matchStr);

		// Offsets found in the lowercased text are applied to the original, so lowercasing must
		// keep the string length unchanged: each char is lowercased alone.
		SpannableStringBuilder span = new SpannableStringBuilder(sourceStr);
		TextMatcher matcher = new TextMatcher(lowerSource);
		for (Match p : matcher.findAll(lowerMatch)) {
			applyTypefaceAndColor(span, ctx, p.getStart(), p.getEnd(), color);
		}
		textView.setText(span);

	}

	/**
	 * Like String.equalsIgnoreCase, upper then lower case, so "I", "ı", "İ" and "i" all become "i".
	 */
	private static String lowerCaseEachChar(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) chars[i] = Character.toLowerCase(Character.toUpperCase(chars[i]));
		return new String(chars);
	}
}
