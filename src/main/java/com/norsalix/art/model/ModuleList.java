/*
 * Holds the modules of one layout in a list that starts empty. setModulesList can replace it, even
 * with null, so toString counts a null list as size 0.
 */
package com.norsalix.art.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The modules of one layout.
 */
public class ModuleList {
    public List<Module> modulesList = new ArrayList<>();

    public List<Module> getModulesList() { return modulesList; }
    public void setModulesList(List<Module> modulesList) { this.modulesList = modulesList; }

    @Override
    public String toString() {
        return "ModuleList(size=" + (modulesList == null ? 0 : modulesList.size()) + ")";
    }
}
