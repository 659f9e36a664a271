/*
 * Checks that the InitializerForDrm startup step initialises both the VGDrm factory and the
 * FacadeProvider's player facade. The factory is released first and the facade is asserted
 * uninitialised, so the later true results can only come from init(), whose Completable must
 * complete.
 */
package com.selnelix.app_init;

import com.nds.vgdrm.api.generic.VGDrmFactory;
import com.selnelix.NowTVApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class InitializerForDrmTest {

    @Test
    public void theStartupStepInitialisesThePlayerFacadeOnTheDevicesDrm() {
        NowTVApp app = NowTVApp.get(RuntimeEnvironment.getApplication());
        VGDrmFactory.getInstance().release();
        FacadeProvider facadeProvider = new FacadeProvider(app);
        assertFalse(facadeProvider.getPlayerFacade().isAlreadyInitialised(app));

        new InitializerForDrm(app, facadeProvider).init().test().assertComplete();

        assertTrue(VGDrmFactory.getInstance().isInitialised());
        assertTrue(facadeProvider.getPlayerFacade().isAlreadyInitialised(app));
    }
}
