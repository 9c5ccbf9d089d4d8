/*
 * Binds the short_movie_layout layout, whose root is a RelativeLayout, to a RelativeLayout
 * cardView, a RelativeLayout detailButton, a RoundRectCornerImageView image and a TextView name.
 * inflate creates the tree, can attach it, and passes it to bind, which finds the four children by
 * id in field order. The binding is built only when all four are present; otherwise bind throws a
 * NullPointerException with the missing view's resource name.
 */
package get.techsolutionweather.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import get.techsolutionweather.space.Lib.RoundRectCornerImageView;
import get.techsolutionweather.space.R;

public final class ShortMovieLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout cardView;

  @NonNull
  public final RelativeLayout detailButton;

  @NonNull
  public final RoundRectCornerImageView image;

  @NonNull
  public final TextView name;

  private ShortMovieLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cardView, @NonNull RelativeLayout detailButton,
      @NonNull RoundRectCornerImageView image, @NonNull TextView name) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.detailButton = detailButton;
    this.image = image;
    this.name = name;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShortMovieLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShortMovieLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false gives the root parent's layout params without
    // attaching it. addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.short_movie_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShortMovieLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A break leaves id on the failing lookup. For example, if only name is missing, three lookups
    // pass and the message carries the resource name of R.id.name.
    missingId: {
      id = R.id.cardView;
      RelativeLayout cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.detailButton;
      RelativeLayout detailButton = rootView.findViewById(id);
      if (detailButton == null) {
        break missingId;
      }

      id = R.id.image;
      RoundRectCornerImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a RelativeLayout throws ClassCastException
      // only after all four children are found.
      return new ShortMovieLayoutBinding((RelativeLayout) rootView, cardView, detailButton, image,
          name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
