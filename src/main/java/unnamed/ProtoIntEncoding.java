package unnamed;

public enum ProtoIntEncoding {
    DEFAULT
}
