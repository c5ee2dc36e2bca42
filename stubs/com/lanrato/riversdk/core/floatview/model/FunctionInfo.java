/* Stand-in for the River SDK's FunctionInfo (outside code): the float menu's page and functions, as the union's "floatMenu" section gives them. */
package com.lanrato.riversdk.core.floatview.model;

import java.util.List;

public class FunctionInfo {
    public String url;
    public List<String> functions;
}
