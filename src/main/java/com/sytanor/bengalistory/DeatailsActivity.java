/*
 * Shows the full story for the tapped entry under a banner ad, with the entry's title from the
 * list as the screen title, and lets the user share or copy the story. The integer "position"
 * extra selects the body from the det_story array, so that array must keep its entries in the same
 * order as the list's titles; position 0 is used when the extra is missing. Share and copy both
 * read the text currently shown in the text view rather than the array.
 */
package com.sytanor.bengalistory;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Objects;

public class DeatailsActivity extends AppCompatActivity {
    String[] allquotes;
    ImageView copyBtn;
    ImageView nextBtn;
    int position;
    ImageView prevBtn;
    String quote;
    ImageView shareBtn;
    int size;
    TextView textView;
    private AdView mAdView;

    
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deatails);
        this.mAdView = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        this.textView = findViewById(R.id.dtext);
        this.shareBtn = findViewById(R.id.share);
        this.copyBtn = findViewById(R.id.copy);
        // This array is indexed by list position; if det_story has fewer entries than list_item,
        // the lookup below throws ArrayIndexOutOfBoundsException for the later rows.
        this.allquotes = getResources().getStringArray(R.array.det_story);

        this.position = getIntent().getIntExtra("position", 0);
        this.size = getIntent().getIntExtra("size", 0);
        this.quote = getIntent().getStringExtra("quote");
        this.textView.setText(this.allquotes[this.position]);
        ActionBar actionBar = getSupportActionBar();
        // Fails at once with NullPointerException when the theme provides no action bar, instead
        // of failing inside setTitle.
        Objects.requireNonNull(actionBar);
        // The title is the same string that was shown in the tapped row, passed through the
        // "quote" extra.
        actionBar.setTitle(this.quote);
        this.shareBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String data = DeatailsActivity.this.textView.getText().toString();
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, data);
                intent.setType("text/plain");
                // Wrapping the send intent in a chooser makes the user pick the target app on
                // every share instead of reusing a default.
                Intent shareIntent = Intent.createChooser(intent, "Share via");
                DeatailsActivity.this.startActivity(shareIntent);
            }
        });
        this.copyBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ((ClipboardManager) DeatailsActivity.this.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("editText", DeatailsActivity.this.textView.getText().toString()));
                // The clip label "editText" is only metadata; the copied content is the story text
                // currently displayed.
                Toast.makeText(DeatailsActivity.this, "Copied", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
