/*
 * Application subclass holding one static FacebookDp reference that code anywhere in the process
 * can reach.
 */
package brinofen.nocropforwhatsappfullsizeprofilepicture;

import android.app.Application;

import brinofen.nocropforwhatsappfullsizeprofilepicture.Activity.FacebookDp;

public class My_Application extends Application {

    public static FacebookDp facebookDp;
}
