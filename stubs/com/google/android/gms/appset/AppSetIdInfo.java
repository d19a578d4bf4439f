// Stand-in for Play services app set (not served): only what this app's code names; no ad or SDK work happens.
package com.google.android.gms.appset;

public class AppSetIdInfo {
}
