// Stand-in for an event of an ad SDK's bundled player library (not served; the app's copy names it
// EventData), handed to an EventTarget. No ad or SDK work happens.
package com.ixvonix.lib;

public class EventData {
}
