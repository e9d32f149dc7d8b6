/*
 * Robolectric tests that check the app's packaged resources and manifest: generated ids,
 * application attributes and metadata, a few settings, an XML file and a declared permission. Each
 * test reads from the application context, its resources and its package name, which the fields
 * capture for each test instance.
 */
package com.almevik.lastlighthalloween;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.pm.*;
import android.content.res.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
  Context context = RuntimeEnvironment.getApplication();
  Resources resources = context.getResources();
  String name = context.getPackageName();

  @Test
  public void everyIdOfRResolvesToItsTypeAndName() throws Exception {
    // Each nested class of R is one resource type, and each field holds an id read statically with
    // getInt(null). Its full name must be package:type/field, for example name plus
    // ":string/app_name".
    for (Class<?> type : R.class.getDeclaredClasses())
      for (var id : type.getFields())
        assertEquals(name + ":" + type.getSimpleName() + "/" + id.getName(),
            resources.getResourceName(id.getInt(null)));
    assertEquals("Program", context.getString(R.string.app_name));
  }

  @Test
  public void applicationCarriesItsResourcesAndServiceIds() throws Exception {
    ApplicationInfo app = context.getPackageManager().getApplicationInfo(name, PackageManager.GET_META_DATA);
    assertArrayEquals(new int[] {R.string.app_name, R.drawable.app_icon, R.drawable.app_banner,
        R.style.UnityThemeSelector}, new int[] {app.labelRes, app.icon, app.banner, app.theme});
    // The version metadata must equal the integer resource, not merely exist.
    assertEquals(resources.getInteger(R.integer.google_play_services_version),
        app.metaData.getInt("com.google.android.gms.version"));
    assertEquals(context.getString(R.string.app_id), app.metaData.getString("com.google.android.gms.games.APP_ID"));
  }

  @Test
  public void analyticsSettingsAndFilePathsRead() throws Exception {
    assertTrue(context.getString(R.string.ga_trackingId).startsWith("UA-"));
    assertTrue(resources.getBoolean(R.bool.ga_autoActivityTracking) && resources.getBoolean(R.bool.ga_reportUncaughtExceptions));
    XmlResourceParser paths = resources.getXml(R.xml.file_paths);
    // From the initial state, next() reaches only the document start, so nextTag() must then move
    // to the root element.
    paths.next(); // START_DOCUMENT
    paths.nextTag();
    assertEquals("paths", paths.getName());
  }

  @Test
  public void c2dMessagePermissionIsDeclaredAtSignatureLevel() throws Exception {
    // If this permission is not declared, this lookup throws and the test fails.
    PermissionInfo permission = context.getPackageManager().getPermissionInfo(Manifest.permission.C2D_MESSAGE, 0);
    assertEquals(name, permission.packageName);
    assertEquals(PermissionInfo.PROTECTION_SIGNATURE, permission.getProtection());
  }
}
