/*
 * Binds the see_more_list layout to typed fields: the LinearLayout root, the cardView and one
 * containers, three TextViews (catergory, movieName, rating), a RoundRectCornerImageView image,
 * and imageClick. inflate produces the tree and always goes through bind, which resolves six
 * children by id in field order and fails on the first absent one. imageClick is not a child
 * lookup; it is the root cast to LinearLayout, so it and getRoot return the same view.
 */
package get.techsolutionweather.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import get.techsolutionweather.space.Lib.RoundRectCornerImageView;
import get.techsolutionweather.space.R;

public final class SeeMoreListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardView;

  @NonNull
  public final TextView catergory;

  @NonNull
  public final RoundRectCornerImageView image;

  @NonNull
  public final LinearLayout imageClick;

  @NonNull
  public final TextView movieName;

  @NonNull
  public final LinearLayout one;

  @NonNull
  public final TextView rating;

  private SeeMoreListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cardView,
      @NonNull TextView catergory, @NonNull RoundRectCornerImageView image,
      @NonNull LinearLayout imageClick, @NonNull TextView movieName, @NonNull LinearLayout one,
      @NonNull TextView rating) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.catergory = catergory;
    this.image = image;
    this.imageClick = imageClick;
    this.movieName = movieName;
    this.one = one;
    this.rating = rating;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeeMoreListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeeMoreListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attachment, if requested, happens through addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.see_more_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeeMoreListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cardView;
      LinearLayout cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.catergory;
      TextView catergory = rootView.findViewById(id);
      if (catergory == null) {
        break missingId;
      }

      id = R.id.image;
      // The lookup is typed as RoundRectCornerImageView, so a plain view with this id fails the
      // implicit cast with ClassCastException instead of reaching the break.
      RoundRectCornerImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // No id check here: the root is taken as imageClick. The cast throws ClassCastException if
      // the root is not a LinearLayout, before movieName is looked up.
      LinearLayout imageClick = (LinearLayout) rootView;

      id = R.id.movieName;
      TextView movieName = rootView.findViewById(id);
      if (movieName == null) {
        break missingId;
      }

      id = R.id.one;
      LinearLayout one = rootView.findViewById(id);
      if (one == null) {
        break missingId;
      }

      id = R.id.rating;
      TextView rating = rootView.findViewById(id);
      if (rating == null) {
        break missingId;
      }

      return new SeeMoreListBinding((LinearLayout) rootView, cardView, catergory, image, imageClick,
          movieName, one, rating);
    }
    // Reached only through a break, so id holds the failing lookup. For example, a missing rating
    // puts the full resource name of R.id.rating in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
