/*
 * Gives typed, non-null references to the id-bearing views of the activity_inner_download layout,
 * so callers do not have to look them up one by one. Callers either pass a LayoutInflater to
 * inflate, which builds the view tree and hands its root to bind, or pass a root they already have
 * straight to bind. bind resolves all twenty-one child views by id and calls the private
 * constructor only when every one is found, so a returned binding never holds a null view field.
 * Each field is final and set once. Views added or swapped under the same ids after binding are
 * therefore not reflected.
 */
package get.techsolutionweather.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.youtube.player.YouTubePlayerView;

import get.techsolutionweather.space.R;

public final class ActivityInnerDownloadBinding implements ViewBinding {
    /**
     * Root of the bound tree, reachable only through getRoot. It is typed as CoordinatorLayout
     * because bind casts the view it receives to that type.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Resolved from R.id.backButton and public final, so callers use it directly. It cannot be
     * null, because bind stops before construction if the lookup fails.
     */
    @NonNull
    public final RelativeLayout backButton;

    /**
     * Resolved from R.id.banner_container. In this layout it must be a RelativeLayout, or the
     * typed assignment in bind fails.
     */
    @NonNull
    public final RelativeLayout bannerContainer;

    @NonNull
    public final RelativeLayout bannerContainerLayout;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final RelativeLayout button1;

    @NonNull
    public final RelativeLayout button2;

    @NonNull
    public final LinearLayout buttonLayout;

    @NonNull
    public final TextView movieName;

    @NonNull
    public final TextView movieSize;

    @NonNull
    public final TextView note;

    @NonNull
    public final TextView noteText;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ScrollView scrollLayout;

    @NonNull
    public final ProgressBar sizeProgressBar;

    @NonNull
    public final TextView step1;

    @NonNull
    public final TextView step1Text;

    @NonNull
    public final TextView step2;

    @NonNull
    public final TextView step2Text;

    @NonNull
    public final RelativeLayout toolBar;

    @NonNull
    public final Button ucBrowserButton;

    /**
     * bind only checks that a view with R.id.youtubeVideo1 exists. It does no player setup of its
     * own.
     */
    @NonNull
    public final YouTubePlayerView youtubeVideo1;

    /**
     * Private, so bind is the only way to get an instance, and bind has already rejected every
     * null argument.
     */
    private ActivityInnerDownloadBinding(@NonNull CoordinatorLayout rootView,
            @NonNull RelativeLayout backButton, @NonNull RelativeLayout bannerContainer,
            @NonNull RelativeLayout bannerContainerLayout, @NonNull LinearLayout bottomLayout,
            @NonNull RelativeLayout button1, @NonNull RelativeLayout button2,
            @NonNull LinearLayout buttonLayout, @NonNull TextView movieName,
            @NonNull TextView movieSize, @NonNull TextView note, @NonNull TextView noteText,
            @NonNull LinearLayout rootLayout, @NonNull ScrollView scrollLayout,
            @NonNull ProgressBar sizeProgressBar, @NonNull TextView step1,
            @NonNull TextView step1Text, @NonNull TextView step2, @NonNull TextView step2Text,
            @NonNull RelativeLayout toolBar, @NonNull Button ucBrowserButton,
            @NonNull YouTubePlayerView youtubeVideo1) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.bannerContainer = bannerContainer;
        this.bannerContainerLayout = bannerContainerLayout;
        this.bottomLayout = bottomLayout;
        this.button1 = button1;
        this.button2 = button2;
        this.buttonLayout = buttonLayout;
        this.movieName = movieName;
        this.movieSize = movieSize;
        this.note = note;
        this.noteText = noteText;
        this.rootLayout = rootLayout;
        this.scrollLayout = scrollLayout;
        this.sizeProgressBar = sizeProgressBar;
        this.step1 = step1;
        this.step1Text = step1Text;
        this.step2 = step2;
        this.step2Text = step2Text;
        this.toolBar = toolBar;
        this.ucBrowserButton = ucBrowserButton;
        this.youtubeVideo1 = youtubeVideo1;
    }

    /**
     * Returns the same root object every time. It is the view bind received, not a copy or a
     * wrapper.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment. The root's layout_ attributes then have no parent
     * to be resolved against, and the caller must place the view itself.
     */
    @NonNull
    public static ActivityInnerDownloadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInnerDownloadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes attachToRoot as false. When attaching, LayoutInflater returns the parent
        // instead of the layout's own root, which bind could not use. Passing parent still lets
        // the root's layout params be built for that parent type.
        View root = inflater.inflate(R.layout.activity_inner_download, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly. Adding the view after inflation gives the same tree as attaching during
        // inflation.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityInnerDownloadBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; on the first missing one, leaves the block
        // with its id so the error can name it.
        int id;
        // The block ends normally only through the return. Each break skips the remaining lookups
        // and reaches the error path with id holding the id just tried. For example, if note and
        // step1 are both absent, the break at note fires first, so the message names note and
        // step1 is never checked.
        missingId: {
            id = R.id.backButton;
            // findViewById infers the target type from this declaration. A view under that id that
            // is not a RelativeLayout throws ClassCastException here instead of breaking out.
            RelativeLayout backButton = rootView.findViewById(id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.banner_container;
            RelativeLayout bannerContainer = rootView.findViewById(id);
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

            id = R.id.button1;
            RelativeLayout button1 = rootView.findViewById(id);
            if (button1 == null) {
                break missingId;
            }

            id = R.id.button2;
            RelativeLayout button2 = rootView.findViewById(id);
            if (button2 == null) {
                break missingId;
            }

            id = R.id.buttonLayout;
            LinearLayout buttonLayout = rootView.findViewById(id);
            if (buttonLayout == null) {
                break missingId;
            }

            id = R.id.movieName;
            TextView movieName = rootView.findViewById(id);
            if (movieName == null) {
                break missingId;
            }

            id = R.id.movieSize;
            TextView movieSize = rootView.findViewById(id);
            if (movieSize == null) {
                break missingId;
            }

            id = R.id.note;
            TextView note = rootView.findViewById(id);
            if (note == null) {
                break missingId;
            }

            id = R.id.noteText;
            TextView noteText = rootView.findViewById(id);
            if (noteText == null) {
                break missingId;
            }

            id = R.id.rootLayout;
            LinearLayout rootLayout = rootView.findViewById(id);
            if (rootLayout == null) {
                break missingId;
            }

            id = R.id.scrollLayout;
            ScrollView scrollLayout = rootView.findViewById(id);
            if (scrollLayout == null) {
                break missingId;
            }

            id = R.id.sizeProgressBar;
            ProgressBar sizeProgressBar = rootView.findViewById(id);
            if (sizeProgressBar == null) {
                break missingId;
            }

            id = R.id.step1;
            TextView step1 = rootView.findViewById(id);
            if (step1 == null) {
                break missingId;
            }

            id = R.id.step1Text;
            TextView step1Text = rootView.findViewById(id);
            if (step1Text == null) {
                break missingId;
            }

            id = R.id.step2;
            TextView step2 = rootView.findViewById(id);
            if (step2 == null) {
                break missingId;
            }

            id = R.id.step2Text;
            TextView step2Text = rootView.findViewById(id);
            if (step2Text == null) {
                break missingId;
            }

            id = R.id.tool_bar;
            RelativeLayout toolBar = rootView.findViewById(id);
            if (toolBar == null) {
                break missingId;
            }

            id = R.id.ucBrowserButton;
            Button ucBrowserButton = rootView.findViewById(id);
            if (ucBrowserButton == null) {
                break missingId;
            }

            id = R.id.youtubeVideo1;
            YouTubePlayerView youtubeVideo1 = rootView.findViewById(id);
            if (youtubeVideo1 == null) {
                break missingId;
            }

            // Casting the root assumes the layout's top view is a CoordinatorLayout. Any other
            // root type throws ClassCastException even when every child was found.
            return new ActivityInnerDownloadBinding((CoordinatorLayout) rootView, backButton,
                    bannerContainer, bannerContainerLayout, bottomLayout, button1, button2,
                    buttonLayout, movieName, movieSize, note, noteText, rootLayout, scrollLayout,
                    sizeProgressBar, step1, step1Text, step2, step2Text, toolBar, ucBrowserButton,
                    youtubeVideo1);
        }
        // getResourceName turns the numeric id into its package:type/entry form, so the failure
        // names the view instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
