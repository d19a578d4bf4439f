// Stand-in for the Vungle (Liftoff) SDK (not served): only what this app's code names; no ad or SDK work happens.
package com.vungle.ads.internal.presenter;

public class MRAIDPresenter {
    public static void b(MRAIDPresenter target) {}
    public static void e(MRAIDPresenter target, long delay) {}
    public static void f(MRAIDPresenter target) {}
    public static void h(MRAIDPresenter target) {}
}
