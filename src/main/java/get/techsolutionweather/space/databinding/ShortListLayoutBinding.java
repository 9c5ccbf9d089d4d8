/*
 * Binds the short_list_layout layout, a row that carries movie content (image, movieName,
 * movieCatergory, rating), native ad views from com.facebook.ads (icon, media, title, body, social
 * context, sponsored label, call-to-action button, ad choices container) and banner containers.
 * inflate builds the view tree and always finishes in bind. bind resolves eighteen children by id
 * in field order and builds the binding only if all of them are present. imageClick is not looked
 * up; it is the root cast to LinearLayout. Any absent child ends the lookup and raises a
 * NullPointerException naming its resource.
 */
package get.techsolutionweather.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;

import get.techsolutionweather.space.Lib.RoundRectCornerImageView;
import get.techsolutionweather.space.R;

public final class ShortListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every ad and banner field is required by bind. If any of these ids is removed from the layout,
   * bind throws for the whole row instead of leaving that field null.
   */
  @NonNull
  public final LinearLayout adChoicesContainer;

  @NonNull
  public final LinearLayout bannerContainer;

  @NonNull
  public final RelativeLayout bannerContainerLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final RoundRectCornerImageView image;

  /**
   * Same view as the root returned by getRoot, not a separate child.
   */
  @NonNull
  public final LinearLayout imageClick;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final LinearLayout innerLayout;

  @NonNull
  public final TextView movieCatergory;

  @NonNull
  public final TextView movieName;

  @NonNull
  public final TextView nativeAdBody;

  @NonNull
  public final Button nativeAdCallToAction;

  @NonNull
  public final AdIconView nativeAdIcon;

  @NonNull
  public final MediaView nativeAdMedia;

  @NonNull
  public final TextView nativeAdSocialContext;

  @NonNull
  public final TextView nativeAdSponsoredLabel;

  @NonNull
  public final TextView nativeAdTitle;

  @NonNull
  public final TextView rating;

  /**
   * Found by id, so it is distinct from rootView unless the root itself carries R.id.rootLayout,
   * because findViewById also checks the view it is called on.
   */
  @NonNull
  public final LinearLayout rootLayout;

  private ShortListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adChoicesContainer, @NonNull LinearLayout bannerContainer,
      @NonNull RelativeLayout bannerContainerLayout, @NonNull LinearLayout bottomLayout,
      @NonNull RoundRectCornerImageView image, @NonNull LinearLayout imageClick,
      @NonNull RelativeLayout imageLayout, @NonNull LinearLayout innerLayout,
      @NonNull TextView movieCatergory, @NonNull TextView movieName, @NonNull TextView nativeAdBody,
      @NonNull Button nativeAdCallToAction, @NonNull AdIconView nativeAdIcon,
      @NonNull MediaView nativeAdMedia, @NonNull TextView nativeAdSocialContext,
      @NonNull TextView nativeAdSponsoredLabel, @NonNull TextView nativeAdTitle,
      @NonNull TextView rating, @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.adChoicesContainer = adChoicesContainer;
    this.bannerContainer = bannerContainer;
    this.bannerContainerLayout = bannerContainerLayout;
    this.bottomLayout = bottomLayout;
    this.image = image;
    this.imageClick = imageClick;
    this.imageLayout = imageLayout;
    this.innerLayout = innerLayout;
    this.movieCatergory = movieCatergory;
    this.movieName = movieName;
    this.nativeAdBody = nativeAdBody;
    this.nativeAdCallToAction = nativeAdCallToAction;
    this.nativeAdIcon = nativeAdIcon;
    this.nativeAdMedia = nativeAdMedia;
    this.nativeAdSocialContext = nativeAdSocialContext;
    this.nativeAdSponsoredLabel = nativeAdSponsoredLabel;
    this.nativeAdTitle = nativeAdTitle;
    this.rating = rating;
    this.rootLayout = rootLayout;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShortListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShortListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout params suited to it. With attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.short_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShortListLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id first and breaks on null, so after a break id names the first
    // missing view. For example, a layout lacking only native_ad_media passes the first twelve
    // lookups, and the message names native_ad_media.
    missingId: {
      id = R.id.ad_choices_container;
      LinearLayout adChoicesContainer = rootView.findViewById(id);
      if (adChoicesContainer == null) {
        break missingId;
      }

      id = R.id.banner_container;
      LinearLayout bannerContainer = rootView.findViewById(id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.banner_container_layout;
      RelativeLayout bannerContainerLayout = rootView.findViewById(id);
      if (bannerContainerLayout == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.image;
      // Typed lookup: if the view with this id is not a RoundRectCornerImageView, the assignment
      // throws ClassCastException instead of reaching the break.
      RoundRectCornerImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // The root is cast without any check. A root that is not a LinearLayout throws
      // ClassCastException here, before the remaining thirteen lookups run.
      LinearLayout imageClick = (LinearLayout) rootView;

      id = R.id.imageLayout;
      RelativeLayout imageLayout = rootView.findViewById(id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.innerLayout;
      LinearLayout innerLayout = rootView.findViewById(id);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.movieCatergory;
      TextView movieCatergory = rootView.findViewById(id);
      if (movieCatergory == null) {
        break missingId;
      }

      id = R.id.movieName;
      TextView movieName = rootView.findViewById(id);
      if (movieName == null) {
        break missingId;
      }

      id = R.id.native_ad_body;
      TextView nativeAdBody = rootView.findViewById(id);
      if (nativeAdBody == null) {
        break missingId;
      }

      id = R.id.native_ad_call_to_action;
      Button nativeAdCallToAction = rootView.findViewById(id);
      if (nativeAdCallToAction == null) {
        break missingId;
      }

      id = R.id.native_ad_icon;
      // AdIconView here and MediaView below come from com.facebook.ads, so the layout must declare
      // those exact classes for these ids.
      AdIconView nativeAdIcon = rootView.findViewById(id);
      if (nativeAdIcon == null) {
        break missingId;
      }

      id = R.id.native_ad_media;
      MediaView nativeAdMedia = rootView.findViewById(id);
      if (nativeAdMedia == null) {
        break missingId;
      }

      id = R.id.native_ad_social_context;
      TextView nativeAdSocialContext = rootView.findViewById(id);
      if (nativeAdSocialContext == null) {
        break missingId;
      }

      id = R.id.native_ad_sponsored_label;
      TextView nativeAdSponsoredLabel = rootView.findViewById(id);
      if (nativeAdSponsoredLabel == null) {
        break missingId;
      }

      id = R.id.native_ad_title;
      TextView nativeAdTitle = rootView.findViewById(id);
      if (nativeAdTitle == null) {
        break missingId;
      }

      id = R.id.rating;
      TextView rating = rootView.findViewById(id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      LinearLayout rootLayout = rootView.findViewById(id);
      if (rootLayout == null) {
        break missingId;
      }

      // Arguments follow the constructor's field order; all twenty views, the root included, are
      // passed.
      return new ShortListLayoutBinding((LinearLayout) rootView, adChoicesContainer, bannerContainer,
          bannerContainerLayout, bottomLayout, image, imageClick, imageLayout, innerLayout,
          movieCatergory, movieName, nativeAdBody, nativeAdCallToAction, nativeAdIcon, nativeAdMedia,
          nativeAdSocialContext, nativeAdSponsoredLabel, nativeAdTitle, rating, rootLayout);
    }
    // getResourceName turns the int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
