/*
 * Static helpers used by the activities and adapters: JSON fetching from the photo server,
 * building the category tree, loading images into views, analytics, banner and interstitial ads,
 * cache clearing and the exit dialog. All state lives in static fields. initServices, called from
 * the Application, must run first to create the analytics instance, the config object and the
 * interstitial, which trackScreen and startWithAd use without null checks. Network data flows from
 * fetchJson into fetchCategories or fetchImagesInRange, which turn failures into empty or partial
 * lists. startWithAd and the interstitial listener share adContext, pendingIntent and lastAdTime,
 * so a screen held back by startWithAd is opened from the listener's c() callback.
 */
package kms.quotes.gm.api;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.a.a.c.a_2;
import com.a.a.c.b.p;
import com.a.a.c_2;
import com.a.a.g.a.h;
import com.a.a.g.d;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.d.c;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.e.e;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kms.quotes.gm.R;
import kms.quotes.gm.transform.ImageTransformation;

public class ServiceHelper {
    /**
     * One inflated ad view is shared across activities and reused until setAdsEnabled clears it.
     */
    public static View adLayout;
    /**
     * Inflated once by loadBannerAd and reused afterwards.
     */
    public static View bannerAdLayout;
    static Context adContext;
    static Intent pendingIntent;
    /**
     * Time at which startWithAd last called interstitialAd.b(). Null means no call yet, which
     * passes the interval check at once.
     */
    static Date lastAdTime;
    static boolean adsEnabled = true;
    private static boolean interstitialFailed;
    private static int defaultInterval = 5;
    private static InterstitialAd interstitialAd;
    private static FirebaseAnalytics analytics;
    private static com.google.firebase.e.a remoteConfig;

    public static ArrayList<Category> fetchImages(Context context, String code, int count) {
        return fetchImagesInRange(context, code, -2, count);
    }

    public static ArrayList<Category> fetchImagesInRange(Context context, String code,
                                                         int start, int count) {
        Log.d("gallery", "gallerylog:getimages code" + code);
        ArrayList<Category> files = new ArrayList<>();
        try {
            // The code, start and count become path segments. For example, code "x", start 0 and
            // count 20 give getimages/kms.wellwishes/x/0/20.
            String response = fetchJson(context, "getimages/kms.wellwishes/" + code + "/" + start + "/" + count);

            // An empty response from fetchJson makes this throw JSONException, which is caught
            // below, so the caller gets an empty list.
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                // Only the image field of each JSON object is kept. Name and code are empty
                // strings and type is 0.
                files.add(new Category(object.getString("image"), "", 0, ""));
            }
        } catch (JSONException e) {
            // A missing key partway through the array also lands here, and the entries added
            // before it are kept.
            e.printStackTrace();
        }
        return files;
    }

    public static void initServices(Context context) {
        analytics = FirebaseAnalytics.getInstance(context);
        remoteConfig = com.google.firebase.e.a.a();
        remoteConfig.a(new e.a().a(true).a());
        remoteConfig.c().a(new c<Void>() {
            @Override
            public void a(com.google.android.gms.d.g<Void> task) {
                if (task.b())
                    remoteConfig.b();
            }
        });
        // The interstitial and banner are prepared last, after analytics and the config object
        // exist.
        initInterstitial(context);
        loadBannerAd(context);
    }

    public static void trackScreen(Context context, String screenName) {
        // This throws if initServices has not run, because analytics is only set there. The
        // context must also be an Activity for the cast.
        analytics.setCurrentScreen((Activity) context, screenName, null);
    }

    public static void loadImage(Context context, String url, ImageView imageView, final ProgressBar progressBar) {
        // Both listener callbacks only hide the progress bar and return false. The options object
        // carries an ImageTransformation, and imageView is the final target.
        c_2.b(context).a(url).a(new d<Drawable>() {
            @Override
            public boolean a(Drawable resource, Object model, h<Drawable> target, a_2 dataSource, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean a(p e, Object model, h<Drawable> target, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                return false;
            }
        }).a(0.01f).a(new com.a.a.g.e()
                .a(new ImageTransformation())
                .e()).a(imageView);
    }

    public static void setAdsEnabled(Context context, boolean enable) {
        adsEnabled = enable;
        // Clearing adLayout makes the next createAdLayout call inflate a fresh view that follows
        // the new flag.
        adLayout = null;
    }

    public static void createAdLayout(android.support.v7.app.e activity) {
        // The view is inflated at most once until setAdsEnabled resets it. Later calls return
        // without touching the shared view.
        if (ServiceHelper.adLayout == null) {
            ServiceHelper.adLayout = activity.getLayoutInflater().inflate(R.layout.ad_layout, null);
            // With ads disabled the layout is still created but hidden, so adLayout is non-null
            // either way.
            if (ServiceHelper.adsEnabled) {
                ServiceHelper.adLayout.setVisibility(View.VISIBLE);
                final AdView adView = ServiceHelper.adLayout.findViewById(R.id.adView);
                AdRequest adRequest = new AdRequest.Builder().a();
                adView.loadAd(adRequest);
            } else {
                ServiceHelper.adLayout.setVisibility(View.GONE);

            }
        }
    }

    public static void logSelection(String type, String title) {
        // Does nothing before initServices has set analytics.
        if (analytics == null)
            return;
        Bundle bundle = new Bundle();
        bundle.putString("category", type);
        bundle.putString("action", title);
        analytics.logEvent("select_content", bundle);
    }

    private static void addChildCategory(ArrayList<Category> categories, Category category,
                                         int parent) {
        // Depth-first search for the parent id. A match at this level takes the child and returns;
        // otherwise each category with children is searched in turn. If no category with the
        // parent id is in the tree yet, the child is not added anywhere, so parents must come
        // before their children in the server's list.
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).id == parent) {
                categories.get(i).children.add(category);
                return;
            } else {
                if (categories.get(i).children.size() > 0) {
                    addChildCategory(categories.get(i).children, category, parent);
                }
            }
        }
    }

    public static boolean startWithAd(Context context, Intent intent) {
        try {
            // Takes the ad path only when lastAdTime is null or at least getInterstitialInterval()
            // seconds have passed, with elapsed milliseconds divided by 1000. With an interval of
            // 60 and the last call 45 s ago, 45 < 60 and the intent starts directly; after 75 s
            // the ad path is taken. An interval of 0 removes the wait.
            if (lastAdTime == null || !(((Calendar.getInstance().getTime().getTime() - lastAdTime.getTime()) / 1000) < getInterstitialInterval())) {
                // When interstitialAd.a() is false, the intent starts at once and no time is
                // recorded.
                if (interstitialAd.a()) {
                    adContext = context;
                    // The intent is held back here and started later by the interstitial
                    // listener's c() callback, which reads adContext and pendingIntent.
                    pendingIntent = intent;
                    interstitialAd.b();
                    lastAdTime = Calendar.getInstance().getTime();
                    // True tells the caller that the screen has not been opened yet.
                    return true;
                } else if (intent != null)
                    context.startActivity(intent);
            } else {
                if (intent != null)
                    context.startActivity(intent);
            }
        } catch (Exception e) {
            // Any exception, including a null interstitialAd before initServices, is shown as a
            // toast, and the method returns false.
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
        }
        return false;
    }

    private static String fetchJson(Context context, String path) {
        // The path is appended to the server's API base, so every request goes to the same host.
        String url = "http://www.photoserver.example/onlineimages/api/" + path;
        Log.d("service url", url);
        String data = "";
        if (isNetworkConnected(context)) {
            try {
                // Lifting the thread policy stops StrictMode from rejecting network access when
                // fetchJson runs on the main thread. The policy stays changed for the calling
                // thread from then on.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
                    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                    StrictMode.setThreadPolicy(policy);
                }
                HttpURLConnection httpUrlConnection = null;
                BufferedReader bufferedReader = null;
                try {
                    URL connectURL = new URL(url);
                    httpUrlConnection = (HttpURLConnection) connectURL.openConnection();
                    // The request is sent as POST with no body. getResponseCode opens the
                    // connection before the stream is read.
                    httpUrlConnection.setRequestMethod("POST");
                    System.out.println("Response Code: " + httpUrlConnection.getResponseCode());
                    BufferedInputStream in = new BufferedInputStream(httpUrlConnection.getInputStream());
                    bufferedReader = new BufferedReader(new InputStreamReader(in));
                    String line;
                    StringBuilder response = new StringBuilder();
                    while ((line = bufferedReader.readLine()) != null) {
                        // Lines are joined with no separator, which JSON parsing tolerates.
                        response.append(line);
                    }
                    data = response.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure gives the empty string, which the JSON callers turn into an
                    // empty list.
                    data = "";
                } finally {
                    if (bufferedReader != null)
                        bufferedReader.close();
                    if (httpUrlConnection != null)
                        httpUrlConnection.disconnect();
                }
            } catch (Exception e) {
                // This also catches an exception thrown by close in the finally block. data then
                // keeps whatever the inner block set.
                Log.e("Sync", "Run:" + e.toString());

            }
        }
        return data;
    }

    static void reloadInterstitial() {
        ServiceHelper.requestInterstitial();
    }

    public static boolean isNetworkConnected(Context context) {
        boolean isConnected = false;
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            // The device counts as connected if any reported network is in the CONNECTED state. A
            // null manager or null list counts as offline.
            NetworkInfo[] networkInfos = connectivityManager.getAllNetworkInfo();
            if (networkInfos != null) {
                for (NetworkInfo network : networkInfos) {
                    if (network.getState() == NetworkInfo.State.CONNECTED) {
                        isConnected = true;
                    }
                }
            }
        }
        return isConnected;
    }

    private static int getInterstitialInterval() {
        long interval = 0;
        try {
            // Any exception while reading "interstitial_interval" leaves 0, meaning no wait
            // between ads. The long is then cast to int.
            interval = ServiceHelper.remoteConfig.a("interstitial_interval");
        } catch (Exception e) {
            // falls back to no interval
        }
        return (int) interval;
    }

    public static ArrayList<Category> fetchCategories(Context context) {
        ArrayList<Category> items = new ArrayList<>();
        try {
            // All categories arrive in one flat list, and each object's Parent field is used to
            // rebuild the tree.
            String response = fetchJson(context, "getcategories/" + "kms.wellwishes" + "/all_child");
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                // Every category gets type 1 and takes its counts from the JSON. A missing key
                // throws JSONException and ends the loop, keeping earlier entries.
                Category c = new Category(object.getInt("Id"), object.getString("Image"),
                        object.getString("Name"), 1, object.getInt("ChildCount"),
                        object.getString("Code"), object.getInt("ImageCount"));

                // Parent 0 marks a top-level category. Any other value attaches the category below
                // an already-added category with that id.
                if (object.getInt("Parent") == 0)
                    items.add(c);
                else
                    addChildCategory(items, c, object.getInt("Parent"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return items;
    }

    private static void requestInterstitial() {
        // Called at start-up and again from the listener's c() callback. A request is made only
        // while interstitialAd.a() is false.
        if (!interstitialAd.a()) {
            final AdRequest adRequest = new AdRequest.Builder().a();
            interstitialAd.loadAd(adRequest);
        }
    }

    public static void clearCache(final Context context) {
        // The first call runs on the caller's thread and the second on a new thread. The toast is
        // then posted back with runOnUiThread, so the context must be an Activity.
        c_2.a(context).f();
        new Thread(new Runnable() {
            @Override
            public void run() {
                c_2.a(context).g();
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, "Cache cleared.", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).start();
    }

    public static void loadBannerAd(Context context) {
        // The banner is inflated and loaded once per process, and later calls keep the existing
        // one.
        if (bannerAdLayout == null) {
            bannerAdLayout = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.ad_layout, null);
            AdView adView = bannerAdLayout.findViewById(R.id.adView);
            // Every listener callback only defers to the superclass.
            adView.setAdListener(new AdListener() {
                @Override
                public void a() {
                    super.a();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                }

                @Override
                public void b() {
                    super.b();
                }

                @Override
                public void c() {
                    super.c();
                }

                @Override
                public void e() {
                    super.e();
                }

                @Override
                public void f() {
                    super.f();
                }
            });
            adView.loadAd(new AdRequest.Builder().a());
        }
    }

    public static void showExitDialog(final Context context) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.exit_dialog, null);

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // The ad is a square 70% of the screen width, converted from pixels to dp. For example,
        // 1080 px wide at 480 dpi gives 756 px, and 756 / (480 / 160) = 252 dp on each side.
        int adWidth = (int) (displayMetrics.widthPixels * 0.7);
        int adWidthDp = (int) (adWidth / (displayMetrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT));

        AdView adView = new AdView(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        adView.setLayoutParams(layoutParams);
        adView.setId(R.id.adView);
        adView.setAdSize(new AdSize(adWidthDp, adWidthDp));
        adView.setAdUnitId(context.getString(R.string.ad_unit_id));


        AdRequest adRequest = new AdRequest.Builder().a();
        RelativeLayout adLayout = dialogView.findViewById(R.id.ADS);
        // The container's minimum height uses the pixel width, so it keeps the square's height
        // even while empty.
        adLayout.setMinimumHeight(adWidth);
        // Views already in the layout are cleared, so only this AdView remains.
        adLayout.removeAllViews();
        adLayout.addView(adView);
        // Start loading the ad.
        adView.loadAd(adRequest);


        dialogBuilder
                .a("Exit", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        ((Activity) context).finish();
                        // System.exit then ends the whole process. All static ServiceHelper state
                        // is lost and rebuilt by app.onCreate on the next start.
                        System.exit(0);
                    }
                })
                .b("Rate App", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        String packagename = context.getPackageName();
                        try {
                            // The store app URI is tried first. When no activity handles it, the
                            // web store page opens instead.
                            Intent rateIntent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + packagename));
                            context.startActivity(rateIntent);
                        } catch (ActivityNotFoundException e) {
                            Intent rateIntent = new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("http://play.google.com/store/apps/details?id=" + packagename));
                            context.startActivity(rateIntent);
                        }
                    }
                })
                .b(dialogView);
        AlertDialog dialog = dialogBuilder.b();

        dialog.show();
    }

    private static void initInterstitial(Context context) {
        // The interstitial and its listener are created once, but every call still ends in
        // requestInterstitial.
        if (interstitialAd == null) {
            interstitialAd = new InterstitialAd(context);
            String unitId = context.getResources().getString(R.string.ad_unit_id_interstitial);
            interstitialAd.setAdUnitId(unitId);
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void a() {
                    interstitialFailed = false;
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    interstitialFailed = true;
                    super.onAdFailedToLoad(i);
                }

                @Override
                public void b() {
                    super.b();
                }

                @Override
                public void c() {
                    // Requests the next interstitial, then opens the screen that startWithAd held
                    // back, using the context it saved.
                    ServiceHelper.reloadInterstitial();
                    if (ServiceHelper.pendingIntent != null) {
                        ServiceHelper.adContext.startActivity(ServiceHelper.pendingIntent);
                    }
                }

                @Override
                public void d() {
                    super.d();
                }
            });
        }
        ServiceHelper.requestInterstitial();
    }
}
