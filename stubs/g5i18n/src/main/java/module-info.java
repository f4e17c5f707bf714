// Stand-in for the i18n library and its annotations, written from this library's calls.
module com.e1c.g5i18n {
    exports com.e1c.g5.i18n;
    exports com.e1c.annotations;
}
