/* Stand-in for the photo filters' native library libNativeImageProcessor, which the editor loads
 * in its static block. The filters themselves are Java (stubs/java/unnamed), so it holds nothing. */
