// Stand-in for AppLovin MAX's MaxError (the AppLovin SDK is not served): the error a load reports.
package com.applovin.mediation;

public interface MaxError {
    int getCode();

    String getMessage();
}
