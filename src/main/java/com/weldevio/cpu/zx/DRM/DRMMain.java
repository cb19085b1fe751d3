/*
 * Displays properties read from a MediaDrm opened for the scheme in widevineUuid. onCreate
 * inflates the layout, binds twelve value views, shows an interstitial and builds the toolbar. It
 * then opens the MediaDrm, reads every property into a local string, writes those strings to the
 * views and releases the MediaDrm in a finally block. The security level also selects the
 * resolution label. The Up button goes back, finishes the activity and shows another interstitial.
 */
package com.weldevio.cpu.zx.DRM;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.weldevio.cpu.battery.AdsHelper;
import com.weldevio.cpu.battery.R;

import java.util.UUID;

/**
 * MediaDrm exists from API 18 (JELLY_BEAN_MR2) on, and this annotation marks the class as
 * targeting that level for lint.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class DRMMain extends AppCompatActivity {

    TextView vendorView;
    TextView versionView;
    TextView algorithmsView;
    TextView deviceIdView;
    TextView securityLevelView;
	TextView resolutionView;
    TextView systemIdView;
    TextView usageReportingView;
    TextView hdcpView;
    TextView maxHdcpView;
    TextView maxSessionsView;
    TextView openSessionsView;

    /**
     * This is the scheme UUID handed to the MediaDrm constructor; a device without that scheme
     * makes the constructor throw UnsupportedSchemeException, which onCreate catches.
     */
    private static final UUID widevineUuid =
        new UUID(0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL);
    
    private Toolbar toolbar;
    
    /**
     * This needs setContentView to have run first, since it looks up R.id.toolbar in the inflated
     * layout. getSupportActionBar only returns this toolbar after setSupportActionBar, so these
     * calls must stay in this order.
     */
    public void setupToolbar(String title){
	    toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
	    toolbar.setTitle(title);        
	    setSupportActionBar(toolbar);
	    // Shows the Up button on the action bar.
	    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	    getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drm_info);

            vendorView = (TextView)findViewById(R.id.value_vendor);
            versionView = (TextView)findViewById(R.id.value_version);
            algorithmsView = (TextView)findViewById(R.id.value_algorithms);
            deviceIdView = (TextView)findViewById(R.id.value_deviceid);
            securityLevelView = (TextView)findViewById(R.id.value_level);
			resolutionView = (TextView)findViewById(R.id.value_max_res);
            systemIdView = (TextView)findViewById(R.id.value_systemid);
            usageReportingView = (TextView)findViewById(R.id.value_usage_reporting);
            hdcpView = (TextView)findViewById(R.id.value_hdcp);
            maxHdcpView = (TextView)findViewById(R.id.value_max_hdcp);
            maxSessionsView = (TextView)findViewById(R.id.value_max_sessions);
            openSessionsView = (TextView)findViewById(R.id.value_open_sessions);
            AdsHelper.showInterstitial(this);
            setupToolbar("DRM Info");
        // Without Widevine, or when a property can't be read, every view keeps its layout text;
        // the MediaDrm is released either way.
        MediaDrm wvDrm = null;
        try {
            wvDrm = new MediaDrm(widevineUuid);

            final String vendor           = wvDrm.getPropertyString(MediaDrm.PROPERTY_VENDOR);
            final String version          = wvDrm.getPropertyString(MediaDrm.PROPERTY_VERSION);
            final String description      = wvDrm.getPropertyString(MediaDrm.PROPERTY_DESCRIPTION);
            final String algorithms       = wvDrm.getPropertyString(MediaDrm.PROPERTY_ALGORITHMS);
            // The unique id comes back as raw bytes, so it is Base64-encoded with NO_WRAP, which
            // keeps it on one line with no newlines.
            final String deviceId         = Base64.encodeToString(
                wvDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID),
                Base64.NO_WRAP);
            // These keys are passed as literal strings rather than MediaDrm constants.
            final String securityLevel    = wvDrm.getPropertyString("securityLevel");
            final String systemId         = wvDrm.getPropertyString("systemId");
            final String hdcpLevel        = wvDrm.getPropertyString("hdcpLevel");
            final String maxHdcpLevel     = wvDrm.getPropertyString("maxHdcpLevel");
            final String usageReporting   = wvDrm.getPropertyString("usageReportingSupport");
            final String maxSessions      = wvDrm.getPropertyString("maxNumberOfSessions");
            final String openSessions     = wvDrm.getPropertyString("numberOfOpenSessions");

            // Every read finishes before the first setText, so a failed read leaves every view
            // untouched; an exception from here on keeps the text already set on earlier views.
            vendorView          .setText(vendor);
            versionView         .setText(version);
            algorithmsView      .setText(algorithms);
            deviceIdView        .setText(deviceId);
            securityLevelView   .setText(securityLevel);
			// Security level decides the highest playback resolution shown
			if(securityLevel.equals("L3"))
			resolutionView.setText("480p");
			if(securityLevel.equals("L1"))
			resolutionView.setText("4K");
			if(securityLevel.equals("L2"))
			resolutionView.setText("720p");
			
            systemIdView        .setText(systemId);
            usageReportingView  .setText(usageReporting);
            hdcpView            .setText(hdcpLevel);
            maxHdcpView         .setText(maxHdcpLevel);
            maxSessionsView     .setText(maxSessions);
            openSessionsView    .setText(openSessions);
			
        } catch (UnsupportedSchemeException | RuntimeException e) {
            e.printStackTrace();
        } finally {
            // wvDrm stays null when the constructor threw, and release is then skipped.
            if (wvDrm != null) {
                wvDrm.release();
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
 public boolean onOptionsItemSelected(MenuItem item)  {

	  // Only the Up button (android.R.id.home) is handled here; it returns true, and every other
	  // item goes to the superclass.
	  switch (item.getItemId()) {
		  case android.R.id.home:
            onBackPressed();
            finish();
            AdsHelper.showInterstitial(this);
			break;
		  default:
			  return super.onOptionsItemSelected(item);
	  }


	  return true;
  }
}
