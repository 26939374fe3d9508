/*
 * Replacement for the app-level mapper that the data-binding compiler would generate, not the real
 * one: DataBindingUtil loads this class by name and asks it for every binding.
 *
 * HOW TO ADD A MODULE: the modules known to hold bindings are listed already; write the module's
 * mapper (a DataBinderMapper subclass with a public no-arg constructor) at the listed name and it is
 * picked up. For another module, put the fully qualified name of its mapper into MODULE_MAPPERS
 * below, one line per module. The names are loaded by reflection so that a
 * module left out of the build does not break the compile; a name whose class is not in the build
 * is skipped. A module's collectDependencies() are added automatically.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {

    static final String[] MODULE_MAPPERS = {
            "androidx.databinding.library.baseAdapters.DataBinderMapperImpl",
            // the modules of this code base that hold binding classes, under the usual name
            // <module package>.DataBinderMapperImpl; a module whose mapper is not written yet is skipped
            "com.draradex.regerakit.sC503.DataBinderMapperImpl",
            "com.draradex.regerabusinesskit.DataBinderMapperImpl",
            "com.draradex.solar.baselib.DataBinderMapperImpl",
            "com.draradex.local.control.lib_common.DataBinderMapperImpl",
            // further module mappers go here
    };

    public DataBinderMapperImpl() {
        for (String name : MODULE_MAPPERS) {
            Class<?> mapperClass;
            try {
                mapperClass = Class.forName(name);
            } catch (ClassNotFoundException e) {
                continue;
            }
            try {
                addMapper((DataBinderMapper) mapperClass.getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create data binder mapper " + name, e);
            }
        }
    }
}
