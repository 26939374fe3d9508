// Stand-in for react-native-share's cl.json.ShareApplication (npm only, not served): a copy of its one-method
// interface, not the library.
package cl.json;

public interface ShareApplication {
    String getFileProviderAuthority();
}
