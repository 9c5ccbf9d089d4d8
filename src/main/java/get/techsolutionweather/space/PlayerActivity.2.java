/*
 * Shows a horizontal slider poster in an ImageView and turns it into a shortcut to a detail screen
 * for the first entry of a list of JustAddedMessages. getNavigationSliderPosterURL first reads the
 * list cached as Gson JSON under "sliderNavigationList" in the "WeatherSpaceAllValues"
 * preferences, and if it is non-empty it binds the image and a click handler at once. Then, when
 * the "movie" preference holds a base location, it attaches a Firebase listener that rebuilds the
 * list, writes it back to the same cache key and binds the poster and handler again. Each image
 * load tries Glide with the drive URL and falls back to Picasso with the plain horizontal URL. The
 * poster field must be assigned before the method runs, because the click listener is set outside
 * any try block.
 */
package get.techsolutionweather.space;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import get.techsolutionweather.space.Movies.Movie.Home.DetailActivity;
import get.techsolutionweather.space.Movies.Movie.JustAdded.JustAddedMessages;
import get.techsolutionweather.space.Movies.WebSeries.WebDetailActivity;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PlayerActivity extends AppCompatActivity implements InstallStateUpdatedListener {

    /**
     * Target view for both Glide and Picasso and owner of the click listener; every bind replaces
     * the previous listener, so a click always opens the entry bound most recently.
     */
    private ImageView poster;
    /**
     * Live Firebase reference, created only when the "movie" preference is present and not
     * "false"; otherwise it stays null.
     */
    private Firebase ref;


    // Loads the slider poster from the cached list first, then keeps it updated from Firebase.
    private void getNavigationSliderPosterURL() {


        // Starts empty so that a missing cache or a failed parse leaves size zero, and then the
        // cached path binds nothing and only the Firebase path can set the poster.
        List<JustAddedMessages> sliderList = new ArrayList<>();
        try{
            // This is the same file and key that the Firebase callback writes, so the cache holds
            // the last list received from the server.
            SharedPreferences prefs = getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE);
            Gson gson = new Gson();
            String json = prefs.getString("sliderNavigationList", null);
            // The anonymous TypeToken subclass captures the full generic type
            // List<JustAddedMessages>, so Gson builds typed elements instead of generic maps.
            Type type = new TypeToken<List<JustAddedMessages>>(){}.getType();

            // getString returns null when the key was never written, for example on the first run
            // before any Firebase data arrives, so parsing is skipped.
            if (json != null){
                try {
                    // Gson returns null for an empty string or a literal "null", which is why the
                    // list is checked for null below; malformed JSON throws JsonSyntaxException,
                    // is caught, and leaves the empty list in place.
                    sliderList = gson.fromJson(json, type);
                }
                catch (NullPointerException | IllegalArgumentException | JsonSyntaxException e){
                    e.printStackTrace();
                }
            }


        }catch (NullPointerException | IncompatibleClassChangeError e3){e3.printStackTrace();}

        // Turns a null result from Gson into an empty list so the size check cannot throw.
        if (sliderList==null){sliderList = new ArrayList<>();}
        // Only element 0 is ever shown or opened; any further entries in the list are ignored.
        if ((sliderList.size()>0)){
            // Declared final so the anonymous Glide and click listeners can capture it.
            final JustAddedMessages  singleList=sliderList.get(0);
            //setting slider poster image
            if(singleList.getImageUrlHorizontal()!=null){
                // The null check above guards the plain horizontal URL, which is the one the
                // Picasso fallback loads; Glide first tries the drive URL with the banner drawable
                // as placeholder.
                try {
                    Glide.with(PlayerActivity.this).load(singleList.getDriveImageUrlHorizontal())
                            .apply(new RequestOptions().placeholder(R.drawable.banner_hoirzontal_image))
                            .listener(new RequestListener<Drawable>() {
                                // Returning true tells Glide the failure is handled, so Glide does
                                // not put its own error drawable on the view; Picasso then loads
                                // the plain horizontal URL into the same poster, resized to 400 by
                                // 400, using the banner drawable as placeholder and error image.
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    try {
                                        Picasso.get()
                                                .load(singleList.getImageUrlHorizontal())
                                                .error(R.drawable.banner_hoirzontal_image) //this is optional the image to display if error occurs
                                                .resize(400, 400)
                                                .placeholder(R.drawable.banner_hoirzontal_image) //temporary
                                                .into(poster);
                                    }
                                    catch (IllegalArgumentException | NullPointerException e2){e2.printStackTrace();}

                                    return true;
                                }

                                // Returning false lets Glide set the loaded drawable on poster in
                                // the normal way.
                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    return false;
                                }
                            }).into(poster);

                }
                catch (IllegalArgumentException | NullPointerException e){e.printStackTrace();}

            }
            //slider poser clicked
            final String finalIndustry=singleList.getIndustry();
            // The entry's fields are copied into final locals when the handler is bound, so a
            // click uses these values even after the cache changes, until the next bind replaces
            // the listener.
            final String finalHorizontalImage=singleList.getImageUrlHorizontal();
            final String finalDriveHorizontalImage=singleList.getDriveImageUrlHorizontal();
            final String finalKey=singleList.getKey();
            final String finalPath=singleList.getPath();
            final String finalMovieUrl=singleList.getVideoUrl();
            final String finalMovieUrlSecond=singleList.getVideoUrlSecond();
            final String finaldownloadUrlFirst=singleList.getDownloadUrlFirst();
            final String finaldownloadUrlSecond=singleList.getDownloadUrlSecond();
            final String finalDirectUrlFirst=singleList.getDirectLinkFirst();
            final String finalDirectUrlSecond=singleList.getDirectLinkSecond();
            final String finalActivity=singleList.getActivity();
            final String finalMovieName=singleList.getMovieName();
            final String finalImbd=singleList.getImbd();
            final String finalVerticalImage=singleList.getImageUrlVertical();
            final String finalDriveVerticalImage=singleList.getDriveImageUrlVertical();
            final String finalCatergory=singleList.getCatergory();
            final String finalHtmlFile=singleList.getHtmlFile();
            final String finalRating=singleList.getRating();
            final String finalEpisode=singleList.getLatest();
            final String finalLatestCatergory=singleList.getLatestCatergory();
            // Replaces any listener set before; the Firebase path later replaces this one again.
            poster.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try{
                        // When industry is null, a click does nothing.
                        if(finalIndustry!=null){
                            // The match ignores case, so "WEBSERIES" also opens the web-series
                            // screen; any other value, including an empty string, goes to
                            // DetailActivity.
                            if(finalIndustry.equalsIgnoreCase("webSeries")){
                                Intent intent=new Intent(PlayerActivity.this, WebDetailActivity.class);
                                // The extra keys differ between the two screens: here "url"
                                // carries the horizontal image, while the movie branch puts the
                                // video URL under "url"; path is sent as "season" and latest as
                                // "episodeNo".
                                intent.putExtra("url",finalHorizontalImage);
                                intent.putExtra("DriveUrl",finalDriveHorizontalImage);
                                intent.putExtra("verticalImage",finalVerticalImage);
                                intent.putExtra("driveVerticalImage",finalDriveVerticalImage);
                                intent.putExtra("key",finalKey);
                                intent.putExtra("episodeNo",finalEpisode);
                                // "flag" is sent as the String "1" and "recentBackFlag" as the int
                                // 3, so the receiver has to read them with getStringExtra and
                                // getIntExtra, or it gets null or the default value.
                                intent.putExtra("flag","1");
                                intent.putExtra("season",finalPath);
                                intent.putExtra("videoUrl",finalMovieUrl);
                                intent.putExtra("urlSecond",finalMovieUrlSecond);
                                intent.putExtra("downloadUrlFirst",finaldownloadUrlFirst);
                                intent.putExtra("downloadUrlSecond",finaldownloadUrlSecond);
                                intent.putExtra("directLinkFirst",finalDirectUrlFirst);
                                intent.putExtra("directLinkSecond",finalDirectUrlSecond);
                                intent.putExtra("activity",finalActivity);
                                intent.putExtra("fullName",finalMovieName);
                                intent.putExtra("recentBackFlag",3);
                                startActivity(intent);
                                // Only the web-series branch finishes this activity, so Back from
                                // WebDetailActivity does not return here; the movie branch keeps
                                // it on the back stack.
                                finish();
                            }else {
                                Intent intent=new Intent(PlayerActivity.this, DetailActivity.class);
                                // In this branch "url" is the first video URL, and both image URLs
                                // travel under their own poster keys.
                                intent.putExtra("url",finalMovieUrl);
                                intent.putExtra("urlSecond",finalMovieUrlSecond);
                                intent.putExtra("downloadUrlFirst",finaldownloadUrlFirst);
                                intent.putExtra("downloadUrlSecond",finaldownloadUrlSecond);
                                intent.putExtra("directLinkFirst",finalDirectUrlFirst);
                                intent.putExtra("directLinkSecond",finalDirectUrlSecond);
                                intent.putExtra("movieName",finalMovieName);
                                intent.putExtra("imbd",finalImbd);
                                intent.putExtra("imageHorizontalPoster",finalHorizontalImage);
                                intent.putExtra("imageVericalPoster",finalVerticalImage);
                                intent.putExtra("driveImageHorizontalPoster",finalDriveHorizontalImage);
                                intent.putExtra("driveImageVerticalPoster",finalDriveVerticalImage);
                                intent.putExtra("Catergory",finalCatergory);
                                intent.putExtra("activity",finalActivity);
                                intent.putExtra("shareUrl",finalHtmlFile);
                                intent.putExtra("rating",finalRating);
                                intent.putExtra("Industry",finalIndustry);
                                intent.putExtra("latest",finalEpisode );
                                intent.putExtra("key",finalKey);
                                intent.putExtra("path",finalPath);
                                intent.putExtra("latestCatergory",finalLatestCatergory );
                                // No finish() is called here, so pressing Back from DetailActivity
                                // returns to this screen.
                                startActivity(intent);
                            }
                        }

                    }catch (NullPointerException e3){e3.printStackTrace();}

                }
            });

        }



        // Stays null if reading the preferences throws, and then the Firebase listener is never
        // attached.
        String movieWeather=null;
        try {
            SharedPreferences prefs = getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE);
            // A missing key yields "false", which is the value that turns off the remote update
            // below.
            movieWeather=prefs.getString("movie", "false");
        }catch (NullPointerException e3){e3.printStackTrace();}
        if (movieWeather!=null){
            // The comparison ignores case, so "False" or "FALSE" also skips Firebase.
            if(!movieWeather.equalsIgnoreCase("false")){
                // Plain concatenation with no separator: a stored value B gives the location
                // BsliderPoster, so the stored value must already end where "sliderPoster" can be
                // appended.
                ref = new Firebase(movieWeather+"sliderPoster");
                // keepSynced(true) keeps a local copy of this location in sync, so the listener
                // can fire from that copy while offline.
                ref.keepSynced(true);
                // A value listener fires once with the current data and again on every change, and
                // each call rebuilds the list, the cache and the poster from scratch.
                ref.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        //need to save in shared preference also
                        List<JustAddedMessages> sliderList = new ArrayList<>();
                        // Each child is one slider entry; children come in key order, so the entry
                        // shown is the child with the lowest key among those that parse.
                        for (DataSnapshot ds: dataSnapshot.getChildren()){
                            // A missing child makes getValue() return null, and the following
                            // toString() throws NullPointerException, which drops only that child:
                            // with three children where the second lacks "rating", the list holds
                            // two entries and element 0 is still the first child.
                            try{
                                // The database child names do not match the intent keys, for
                                // example "downloadUrlOne", "directOne", "keyName" and "pathName",
                                // so a rename has to be made on both sides.
                                String activity=ds.child("activity").getValue().toString();
                                String imageUrlHorizontal=ds.child("ImageUrlHorizontal").getValue().toString();
                                String imageUrlVertical=ds.child("ImageUrlVertical").getValue().toString();
                                String videoUrl=ds.child("videoUrl").getValue().toString();
                                String videoUrlSecond=ds.child("videoUrlSecond").getValue().toString();
                                String downloadUrlOne=ds.child("downloadUrlOne").getValue().toString();
                                String downloadUrlSecond=ds.child("downloadUrlSecond").getValue().toString();
                                String directOne=ds.child("directOne").getValue().toString();
                                String directSecond=ds.child("directSecond").getValue().toString();
                                String movieName=ds.child("movieName").getValue().toString();
                                String imbd=ds.child("imbd").getValue().toString();
                                String catergory=ds.child("catergory").getValue().toString();
                                String rating=ds.child("rating").getValue().toString();
                                String htmlFile=ds.child("htmlFile").getValue().toString();
                                String industry=ds.child("Industry").getValue().toString();
                                String latest=ds.child("latest").getValue().toString();
                                String latestCatergory=ds.child("latestCatergory").getValue().toString();
                                String key=ds.child("keyName").getValue().toString();
                                String pathName=ds.child("pathName").getValue().toString();
                                String driveImageUrlHorizontal=ds.child("driveImageUrlHorizontal").getValue().toString();
                                String driveImageUrlVertical=ds.child("driveImageUrlVertical").getValue().toString();
                                // The 21 values are passed positionally, so reordering them
                                // changes which field each database value lands in.
                                sliderList.add(new JustAddedMessages(activity,imageUrlHorizontal,imageUrlVertical,videoUrl,videoUrlSecond,downloadUrlOne,downloadUrlSecond,directOne,directSecond,movieName,imbd,catergory,rating,htmlFile,industry,latest,latestCatergory,key,pathName,driveImageUrlHorizontal,driveImageUrlVertical));
                            }catch (NullPointerException | ArrayIndexOutOfBoundsException e){e.printStackTrace();}

                        }

                        //saving to shared preference
                        try{
                            // The cache is written before the empty check, so an empty remote list
                            // stores "[]" and the next cached read binds nothing.
                            SharedPreferences.Editor editor = getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE).edit();
                            Gson gson = new Gson();
                            String json = gson.toJson(sliderList);
                            editor.putString("sliderNavigationList", json);
                            // apply() writes in the background and reports no result, so a failed
                            // write goes unnoticed and the old cache stays.
                            editor.apply();

                        }catch (OutOfMemoryError | NullPointerException | NoSuchMethodError e3){e3.printStackTrace();}

                        // With no usable entries the method returns early, and the poster keeps
                        // its previous image and click handler.
                        if (sliderList.isEmpty()) {
                            return;
                        }

                        //change the image
                        final JustAddedMessages  singleList=sliderList.get(0);
                        // Same guard as the cached path: the check is on the plain horizontal URL
                        // and the load starts with the drive URL.
                        if(singleList.getImageUrlHorizontal()!=null){
                            try {
                                // Glide.with throws IllegalArgumentException when the activity is
                                // already destroyed, which can happen because this callback may
                                // arrive late; the catch below absorbs it.
                                Glide.with(PlayerActivity.this).load(singleList.getDriveImageUrlHorizontal())
                                        .apply(new RequestOptions().placeholder(R.drawable.banner_hoirzontal_image))
                                        .listener(new RequestListener<Drawable>() {
                                            @Override
                                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                try {
                                                    Picasso.get()
                                                            .load(singleList.getImageUrlHorizontal())
                                                            .error(R.drawable.banner_hoirzontal_image) //this is optional the image to display if error occurs
                                                            .resize(400, 400)
                                                            .placeholder(R.drawable.banner_hoirzontal_image) //temporary
                                                            .into(poster);
                                                }
                                                catch (IllegalArgumentException | NullPointerException e2){e2.printStackTrace();}

                                                // Marks the Glide failure as handled so that only
                                                // Picasso's result or its error drawable shows.
                                                return true;
                                            }

                                            @Override
                                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                // Glide applies the drawable itself on success.
                                                return false;
                                            }
                                        }).into(poster);

                            }
                            catch (IllegalArgumentException | NullPointerException e){e.printStackTrace();}

                        }

                        //poster listner change
                        //slider poser clicked
                        final String finalIndustry=singleList.getIndustry();
                        // The values are captured again from the new first entry, so the listener
                        // set below reflects the latest server data.
                        final String finalHorizontalImage=singleList.getImageUrlHorizontal();
                        final String finalDriveHorizontalImage=singleList.getDriveImageUrlHorizontal();
                        final String finalKey=singleList.getKey();
                        final String finalPath=singleList.getPath();
                        final String finalMovieUrl=singleList.getVideoUrl();
                        final String finalMovieUrlSecond=singleList.getVideoUrlSecond();
                        final String finaldownloadUrlFirst=singleList.getDownloadUrlFirst();
                        final String finaldownloadUrlSecond=singleList.getDownloadUrlSecond();
                        final String finalDirectUrlFirst=singleList.getDirectLinkFirst();
                        final String finalDirectUrlSecond=singleList.getDirectLinkSecond();
                        final String finalActivity=singleList.getActivity();
                        final String finalMovieName=singleList.getMovieName();
                        final String finalImbd=singleList.getImbd();
                        final String finalVerticalImage=singleList.getImageUrlVertical();
                        final String finalDriveVerticalImage=singleList.getDriveImageUrlVertical();
                        final String finalCatergory=singleList.getCatergory();
                        final String finalHtmlFile=singleList.getHtmlFile();
                        final String finalRating=singleList.getRating();
                        final String finalEpisode=singleList.getLatest();
                        final String finalLatestCatergory=singleList.getLatestCatergory();
                        // Overwrites the listener the cached path set, so after the first callback
                        // clicks follow the Firebase data.
                        poster.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try{
                                    if(finalIndustry!=null){
                                        // Same case-insensitive routing as the cached path, and
                                        // the extras must stay identical to it so that both paths
                                        // open the same screen with the same data.
                                        if(finalIndustry.equalsIgnoreCase("webSeries")){
                                            Intent intent=new Intent(PlayerActivity.this, WebDetailActivity.class);
                                            intent.putExtra("url",finalHorizontalImage);
                                            intent.putExtra("DriveUrl",finalDriveHorizontalImage);
                                            intent.putExtra("verticalImage",finalVerticalImage);
                                            intent.putExtra("driveVerticalImage",finalDriveVerticalImage);
                                            intent.putExtra("key",finalKey);
                                            intent.putExtra("episodeNo",finalEpisode);
                                            // The String "1" and, below, the int 3 must keep these
                                            // types to match what the web-series screen reads.
                                            intent.putExtra("flag","1");
                                            intent.putExtra("season",finalPath);
                                            intent.putExtra("videoUrl",finalMovieUrl);
                                            intent.putExtra("urlSecond",finalMovieUrlSecond);
                                            intent.putExtra("downloadUrlFirst",finaldownloadUrlFirst);
                                            intent.putExtra("downloadUrlSecond",finaldownloadUrlSecond);
                                            intent.putExtra("directLinkFirst",finalDirectUrlFirst);
                                            intent.putExtra("directLinkSecond",finalDirectUrlSecond);
                                            intent.putExtra("activity",finalActivity);
                                            intent.putExtra("fullName",finalMovieName);
                                            intent.putExtra("recentBackFlag",3);
                                            startActivity(intent);
                                            // As in the cached path, this activity closes only
                                            // when a web series is opened.
                                            finish();
                                        }else {
                                            Intent intent=new Intent(PlayerActivity.this, DetailActivity.class);
                                            // "url" again holds the first video URL for the movie
                                            // screen.
                                            intent.putExtra("url",finalMovieUrl);
                                            intent.putExtra("urlSecond",finalMovieUrlSecond);
                                            intent.putExtra("downloadUrlFirst",finaldownloadUrlFirst);
                                            intent.putExtra("downloadUrlSecond",finaldownloadUrlSecond);
                                            intent.putExtra("directLinkFirst",finalDirectUrlFirst);
                                            intent.putExtra("directLinkSecond",finalDirectUrlSecond);
                                            intent.putExtra("movieName",finalMovieName);
                                            intent.putExtra("imbd",finalImbd);
                                            intent.putExtra("imageHorizontalPoster",finalHorizontalImage);
                                            intent.putExtra("imageVericalPoster",finalVerticalImage);
                                            intent.putExtra("driveImageHorizontalPoster",finalDriveHorizontalImage);
                                            intent.putExtra("driveImageVerticalPoster",finalDriveVerticalImage);
                                            intent.putExtra("Catergory",finalCatergory);
                                            intent.putExtra("activity",finalActivity);
                                            intent.putExtra("shareUrl",finalHtmlFile);
                                            intent.putExtra("rating",finalRating);
                                            intent.putExtra("Industry",finalIndustry);
                                            intent.putExtra("latest",finalEpisode );
                                            intent.putExtra("key",finalKey);
                                            intent.putExtra("path",finalPath);
                                            intent.putExtra("latestCatergory",finalLatestCatergory );
                                            // Leaves this activity on the back stack so Back
                                            // returns to the poster.
                                            startActivity(intent);
                                        }
                                    }

                                }catch (NullPointerException e3){e3.printStackTrace();}

                            }
                        });


                    }

                    // A cancelled listen takes no action; the poster keeps whatever was bound
                    // last, from the cache or an earlier callback.
                    @Override
                    public void onCancelled(FirebaseError firebaseError) {
                    }
                });
            }
        }

    }


}
