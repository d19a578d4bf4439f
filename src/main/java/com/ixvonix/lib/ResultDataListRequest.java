/*
 * Declares q52 specialised for ResultDataList and adds no members.
 */
package com.ixvonix.lib;

public final class ResultDataListRequest extends q52<ResultDataList> {
}
