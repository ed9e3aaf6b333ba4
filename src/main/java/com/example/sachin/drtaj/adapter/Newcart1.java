/*
 * Binds Mycart rows to list items with an image, name, price, size and quantity, plus buttons that
 * edit the cart. The plus button raises the row's quantity in memory and in the database. The
 * minus button lowers it, or at quantity 1 asks for confirmation and then deletes the row from the
 * database and the list. After every change all rows are summed as quantity times price, and the
 * total is passed to the host Newcart fragment through changetext. Row images load through
 * DownloadImageTask, which checks a shared LRU cache keyed by URL before downloading.
 */
package com.example.sachin.drtaj.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.sachin.drtaj.Cache;
import com.example.sachin.drtaj.Model.Mycart;
import com.example.sachin.drtaj.Newcart;
import com.example.sachin.drtaj.R;
import com.example.sachin.drtaj.helper.DatabaseManager;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

public class Newcart1 extends ArrayAdapter<Mycart> {

    LayoutInflater vi;
    int Resource;
    ViewHolder holder;
    /**
     * actorList and newlisting hold the same list object passed in as objects, so removing through
     * newlisting also removes from actorList.
     */
    ArrayList<Mycart> actorList;
    ArrayList<Mycart> newlisting;
    private Context mContext;
    /**
     * Must be a Newcart, since every click handler casts it to call changetext.
     */
    private Fragment fragment;
    DatabaseManager db;

    public Newcart1(Context context, int resource, ArrayList<Mycart> objects,Fragment frag) {
        super(context, resource, objects);
        vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Resource = resource;
        actorList = objects;
        newlisting = objects;
        mContext=context;
        fragment=frag;
        db=new DatabaseManager(getContext());
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = convertView;

        if (v == null) {
            holder = new ViewHolder();
            v = vi.inflate(Resource, null);
            holder.imageview = (ImageView) v.findViewById(R.id.list_image);
            holder.tvName = (TextView) v.findViewById(R.id.from_name);
            holder.tvPrice = (TextView) v.findViewById(R.id.plist_price_text);
            holder.tvSize = (TextView) v.findViewById(R.id.plist_weight_text);
            holder.tvQuantity = (TextView) v.findViewById(R.id.cart_product_quantity_tv);
            holder.plusimg = (ImageView) v.findViewById(R.id.cart_plus_img);
            holder.minimg = (ImageView) v.findViewById(R.id.cart_minus_img);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        // Each button carries its row's holder as its tag, so the click handler gets the right
        // text views from the clicked view even after rows are recycled.
        holder.plusimg.setTag(holder);
        holder.minimg.setTag(holder);
        // Shows the lock drawable until the download task delivers the bitmap; a new task starts
        // on every bind.
        holder.imageview.setImageResource(R.drawable.lock);
        new DownloadImageTask(holder.imageview).execute(actorList.get(position).getimg());
        holder.tvName.setText(actorList.get(position).getName());
        holder.tvName.setTag(actorList.get(position).getName());
        holder.tvPrice.setText(actorList.get(position).getprice());
        holder.tvSize.setText(actorList.get(position).getsize());
        holder.tvQuantity.setText(actorList.get(position).getqty());
        // Listeners are set again on every bind and capture the final position, so a recycled
        // row's buttons act on the item it now shows.
        holder.plusimg.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {
                ViewHolder holder = (ViewHolder)v.getTag();
                // Quantity is parsed from text; a value that is not a whole number, such as "" or
                // "2.5", throws NumberFormatException.
                int myval=Integer.valueOf(actorList.get(position).getqty());
                actorList.get(position).setqty(String.valueOf(myval+1));
                holder.tvQuantity.setText(actorList.get(position).getqty());
                // The database row is matched by product id and vendor id together.
                db.updateqty(actorList.get(position).getPID(),String.valueOf(myval+1),actorList.get(position).getvendorid());
                // Sums all rows, counting a null or empty price as 0; rows with qty 2 at "150" and
                // qty 1 at "80" give 380. Prices are parsed with Integer.valueOf, so one with
                // decimals throws here.
                int vtot=0;
                for(int h=0;h<actorList.size();h++) {
                    String price;
                    if (actorList.get(h).getprice() != null && !actorList.get(h).getprice().isEmpty()) {
                        price = actorList.get(h).getprice();
                    } else {
                        price = "0";
                    }
                    vtot=vtot+(Integer.valueOf(actorList.get(h).getqty()) * Integer.valueOf(price));

                }
                ((Newcart) fragment).changetext(String.valueOf(vtot));
            }
        });
        holder.minimg.setOnClickListener( new View.OnClickListener() {
                                              public void onClick(View v) {
                                                  ViewHolder holder = (ViewHolder)v.getTag();
                                                  int myval=Integer.valueOf(actorList.get(position).getqty());
                                                  // At 1 or less the minus button offers removal
                                                  // instead of lowering the quantity to 0.
                                                  if(myval<=1){
new AlertDialog.Builder(Newcart1.this.getContext())
        .setTitle("Remove?")
        .setMessage("Do you really want to delete ?")
        .setIcon(android.R.drawable.ic_dialog_alert)
        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int whichButton) {
                // Deletes the row by its id, so the same product from another vendor stays.
                db.deleteContact(actorList.get(position));
                // Uses the position captured at bind time; removal shifts every later row up by
                // one.
                newlisting.remove(position);
                updateReceiptsList(newlisting);
                // Summed after the removal, so an emptied cart sends "0".
                int vtot=0;
                for(int h=0;h<actorList.size();h++) {
                    String price;
                    if (actorList.get(h).getprice() != null && !actorList.get(h).getprice().isEmpty()) {
                        price = actorList.get(h).getprice();
                    } else {
                        price = "0";
                    }
                    vtot=vtot+(Integer.valueOf(actorList.get(h).getqty()) * Integer.valueOf(price));

                }
                ((Newcart) fragment).changetext(String.valueOf(vtot));

            }})
        .setNegativeButton(android.R.string.no, null).show();
                                                  }else {

                                                      // Database first, then memory: a quantity of 3
                                                      // becomes 2 in both before the total is recomputed
                                                      // as for plus.
                                                      db.updateqty(actorList.get(position).getPID(), String.valueOf(myval - 1), actorList.get(position).getvendorid());
                                                      actorList.get(position).setqty(String.valueOf(myval - 1));
                                                      holder.tvQuantity.setText(actorList.get(position).getqty());
                                                      int vtot=0;
                                                      for(int h=0;h<actorList.size();h++) {
                                                          String price;
                                                          if (actorList.get(h).getprice() != null && !actorList.get(h).getprice().isEmpty()) {
                                                              price = actorList.get(h).getprice();
                                                          } else {
                                                              price = "0";
                                                          }
                                                          vtot=vtot+(Integer.valueOf(actorList.get(h).getqty()) * Integer.valueOf(price));

                                                      }
                                                      ((Newcart) fragment).changetext(String.valueOf(vtot));
                                                  }
                                              }
                                          });




        return v;
    }


    /**
     * Only redraws; the removal is already in actorList because newlisting is the same list.
     */
    public void updateReceiptsList(ArrayList<Mycart> newlist) {
        System.out.println("ssah"+actorList.size());
        notifyDataSetChanged();
    }

    /**
     * Loads one row image off the UI thread and hands it to the ImageView given at creation.
     */
    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        ImageView bmImage;

        public DownloadImageTask(ImageView bmImage) {
            this.bmImage = bmImage;
        }

        protected Bitmap doInBackground(String... urls) {
            Bitmap mIcon11 = null;

            // A cache hit by URL skips the network entirely.
            Bitmap m = Cache.getInstance().getLru().get(urls[0]);
            if (m != null) {
                mIcon11 = m;


            } else {
                String urldisplay = urls[0];

                try {
                    InputStream in = new URL(urldisplay).openStream();
                    mIcon11 = BitmapFactory.decodeStream(in);
                    in.close();
                    // Reached only if opening and reading the URL succeed; any exception before it
                    // skips the cache and leaves the result null.
                    Cache.getInstance().getLru().put(urls[0], mIcon11);
                } catch (Exception e) {
                    Log.e("Error", String.valueOf(e.getMessage()));

                    e.printStackTrace();
                }
            }
            return mIcon11;
        }


        /**
         * Runs on the UI thread and replaces the lock placeholder with the result.
         */
        protected void onPostExecute(Bitmap result) {
            bmImage.setImageBitmap(result);

        }
    }

    /**
     * Mutable holder, filled once per inflated row and then reused through the view's tag.
     */
    static class ViewHolder {

        public ImageView imageview;
        public TextView tvName;
        public TextView tvPrice;
        public TextView tvSize;
        public TextView tvQuantity;
        public ImageView plusimg;
        public ImageView minimg;

    }
}
