/* Stand-in for the River SDK's FunctionInfo (outside code). SKELETON: to be written by its area. */
package com.lanrato.riversdk.core.floatview.model;

public class FunctionInfo {
}
