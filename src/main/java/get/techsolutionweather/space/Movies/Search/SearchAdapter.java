/*
 * Backs a list of search results, each row showing the name and a thumbnail of the SearchList at
 * that position. getView inflates a new row on every call without reusing convertView, loads the
 * drive image with Glide and switches to Picasso with the plain image URL if that load fails, then
 * sets the row background colour. Touching a row hides the soft keyboard through hideSoftKeyboard.
 */
package get.techsolutionweather.space.Movies.Search;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.squareup.picasso.Picasso;

import get.techsolutionweather.space.R;

import java.util.ArrayList;
import java.util.Objects;

public class SearchAdapter extends BaseAdapter {

    private Activity context;
    private ArrayList<SearchList> arrayList;

    public SearchAdapter(Activity context, ArrayList<SearchList> arrayList) {

        this.context = context;
        this.arrayList = arrayList;

    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the SearchList entry, so the entry has to be
        // read from arrayList by index.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View View_ = LayoutInflater.from(context).inflate(R.layout.search_customer_row,parent,false);
        TextView textView_name= View_.findViewById(R.id.tvCustomer);
        final ImageView imageView= View_.findViewById(R.id.image);
        LinearLayout rootLayout=View_.findViewById(R.id.rootLayout);
        rootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideSoftKeyboard(context);
                // Returning false leaves the touch unconsumed, so the row's other touch and click
                // handling still runs.
                return false;
            }
        });
        if(textView_name!=null) {
            textView_name.setText(arrayList.get(position).getName());
        }
        if(imageView!=null){
            try {
                // Falls back to Picasso with the plain image URL when the drive image fails to load
                Glide.with(context)
                        .load(arrayList.get(position).getDriveImageUrl())
                        .apply(new RequestOptions().placeholder(R.drawable.bannerimage))
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                try {
                                    Picasso.get().load(arrayList.get(position).getImageUrl())
                                            .error(R.drawable.bannerimage).resize(200, 200).placeholder(R.drawable.bannerimage).into(imageView);
                                }catch (IllegalArgumentException | NullPointerException g){
                                    g.printStackTrace();
                                }
                                // Returning true tells Glide the failure is handled, so it does
                                // not apply its own error result over the image Picasso is
                                // loading; Picasso shows the banner drawable if this URL fails
                                // too.
                                return true;
                            }
                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // False lets Glide place the loaded drawable in the view as usual.
                                return false;
                            }
                        })
                        .into(imageView);
            }catch (IllegalArgumentException | NullPointerException e){
                e.printStackTrace();
            }
        }
        try{
            // Context.getColor exists only from API 23; on older devices the NoSuchMethodError is
            // caught and the row keeps its layout background.
            View_.setBackgroundColor(context.getColor(R.color.holo_light_primary));
        }catch (NoSuchMethodError | NullPointerException e){
            e.printStackTrace();
        }
        return View_;
    }
    /**
     * Closes the keyboard for whichever view has focus in the activity. With no focused view
     * requireNonNull throws and the catch turns this into a no-op; the KITKAT check skips the call
     * below API 19.
     */
    private void hideSoftKeyboard(Activity activity) {
        try {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT){
                inputMethodManager.hideSoftInputFromWindow(
                        Objects.requireNonNull(activity.getCurrentFocus()).getWindowToken(), 0);
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

}
