/*
 * Binds an array of titles to list rows and, when a row is tapped, opens the details screen with
 * that row's index and text, showing an interstitial ad first when one is ready. Every bind asks
 * for a new interstitial and stores whatever arrives in the single mInterstitialAd field shared by
 * all rows, so a tap uses the most recently loaded ad whichever row started that load. The field
 * is cleared once the ad is shown or fails, so later taps go straight to the details screen until
 * another load completes.
 */
package com.sytanor.bengalistory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.MyViewHolder> {
    Context context;
    /**
     * Null until a load succeeds, and set back to null after a failed load, a shown ad or a failed
     * show; the click handler checks it to choose between the ad path and direct navigation.
     */
    private InterstitialAd mInterstitialAd;

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView quote;
        RelativeLayout relativeLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.quote = itemView.findViewById(R.id.item_txt);
            this.relativeLayout = itemView.findViewById(R.id.relativeLayout);
        }
    }

    /**
     * Row titles; each array index is also the position sent to the details screen, which uses it
     * to pick the full text from its own resource array.
     */
    String[] myList;

    /**
     * The context must be an Activity, because the click path casts it to Activity to show the ad;
     * it is also used to start the details screen.
     */
    public CustomAdapter(String[] myList, Context context) {
        this.myList = myList;
        this.context = context;
    }

    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item, parent, false));
    }

    public void onBindViewHolder(CustomAdapter.MyViewHolder holder, final int position) {
        MobileAds.initialize(this.context.getApplicationContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        // Each bind starts its own asynchronous load and the callbacks arrive later, so with many
        // rows bound the shared field ends up holding whichever load finished last.
        InterstitialAd.load(CustomAdapter.this.context, CustomAdapter.this.context.getString(R.string.int_ads_id), adRequest, new InterstitialAdLoadCallback() {
            public void onAdLoaded(InterstitialAd interstitialAd) {
                CustomAdapter.this.mInterstitialAd = interstitialAd;
            }

            public void onAdFailedToLoad(LoadAdError loadAdError) {
                CustomAdapter.this.mInterstitialAd = null;
            }
        });
        holder.quote.setText(this.myList[position]);
        // position is captured as final so the listener opens the row it was bound to; tapping the
        // row bound at position 3 sends position 3 and myList[3].
        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Show the interstitial first if one is ready; the details screen opens once it is
                // dismissed or fails to show
                if (CustomAdapter.this.mInterstitialAd != null) {
                    CustomAdapter.this.mInterstitialAd.show((Activity) CustomAdapter.this.context);
                    CustomAdapter.this.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        public void onAdShowedFullScreenContent() {
                            CustomAdapter.this.mInterstitialAd = null;
                        }

                        // In the ad path, navigation waits until the user closes the ad, so the
                        // details screen appears only after the interstitial is gone.
                        public void onAdDismissedFullScreenContent() {
                            Intent intent = new Intent(CustomAdapter.this.context, DeatailsActivity.class);
                            intent.putExtra("position", position);
                            intent.putExtra("quote", CustomAdapter.this.myList[position]);
                            CustomAdapter.this.context.startActivity(intent);
                        }

                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            CustomAdapter.this.mInterstitialAd = null;
                            // Reuses the dismissal path so that a failed show still opens the
                            // details screen and the tap is not lost.
                            onAdDismissedFullScreenContent();
                        }
                    });
                    // Returning here stops the direct navigation below from also running, which
                    // would open the details screen a second time.
                    return;
                }
                Intent intent = new Intent(CustomAdapter.this.context, DeatailsActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("quote", CustomAdapter.this.myList[position]);
                CustomAdapter.this.context.startActivity(intent);
            }
        });
    }

    /**
     * The count comes from the array given at construction; the adapter has no method to replace
     * it.
     */
    public int getItemCount() {
        return this.myList.length;
    }
}
