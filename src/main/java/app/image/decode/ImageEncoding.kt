/*
 * The first two names match the option keys that EncryptedImageDecoder checks.
 */
package app.image.decode

enum class ImageEncoding(val encodingName: String) {
  CType("cImg_encode"),
  AType("aImg_encode"),
  NonType("");
}
