/*
 * Shows the about screen, where a tap on the rate card opens this app's listing through a market:
 * link. The link opens only when some installed activity can handle it.
 */
package com.peldalix.usa;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class AboutAppActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        getSharedPreferences("MY_PREFS", MODE_PRIVATE);
        setContentView(R.layout.activity_about_app);


        View cardView = findViewById(R.id.rateCardView);

        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // If no installed app handles the market URI, the tap does nothing. startActivity
                // is never called, so there is no crash.
                if (getPackageManager().queryIntentActivities(goToMarket, 0).size() > 0) {
                    startActivity(goToMarket);
                }
            }
        });

    }

}
