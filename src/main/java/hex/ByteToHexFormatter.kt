package hex

/** One byte as two lower-case hex digits, e.g. 10 gives "0a". */
object ByteToHexFormatter : (Byte) -> CharSequence {
    override fun invoke(byte: Byte): CharSequence = "%02x".format(byte)
}
