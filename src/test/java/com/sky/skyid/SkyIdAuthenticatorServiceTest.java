/*
 * Checks that the manifest registers SkyIdAuthenticatorService for the
 * android.accounts.AccountAuthenticator action, which the system account manager uses to find
 * authenticators, and that the created service returns a non-null binder.
 */
package com.sky.skyid;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class SkyIdAuthenticatorServiceTest {

    @Test
    public void theManifestHandsTheAuthenticatorServiceToTheSystem() {
        // setPackage limits the query to this app's own services.
        Intent intent = new Intent("android.accounts.AccountAuthenticator").setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> services = RuntimeEnvironment.getApplication().getPackageManager().queryIntentServices(intent, 0);

        assertEquals(SkyIdAuthenticatorService.class.getName(), services.get(0).serviceInfo.name);
        assertNotNull(Robolectric.buildService(SkyIdAuthenticatorService.class, intent).create().get().onBind(intent));
    }
}
