/*
 * Binds the shortmovieloadinglayout layout, which has no child lookups. bind checks the root for
 * null and exposes the LinearLayout root both through getRoot and through the loadinglayout field.
 */
package get.techsolutionweather.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import get.techsolutionweather.space.R;

public final class ShortmovieloadinglayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout loadinglayout;

  private ShortmovieloadinglayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout loadinglayout) {
    this.rootView = rootView;
    this.loadinglayout = loadinglayout;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShortmovieloadinglayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShortmovieloadinglayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shortmovieloadinglayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShortmovieloadinglayoutBinding bind(@NonNull View rootView) {
    // This explicit check is the only null guard, since no findViewById call runs that would fail
    // on a null root. It throws with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // loadinglayout is the root itself, so it and getRoot return the same view. The cast throws
    // ClassCastException if the root is not a LinearLayout.
    LinearLayout loadinglayout = (LinearLayout) rootView;

    return new ShortmovieloadinglayoutBinding((LinearLayout) rootView, loadinglayout);
  }
}
