package lut.generator.luts.lutLogic;

import lut.generator.luts.lutLogic.filter.Filter;

/**
 * A filter together with the name it is listed under.
 */
public class FilterSelection {

    private final String name;
    private final Filter filter;

    public FilterSelection(String name, Filter filter) {
        this.name = name;
        this.filter = filter;
    }

    public Filter getFilter() {
        return filter;
    }
}
