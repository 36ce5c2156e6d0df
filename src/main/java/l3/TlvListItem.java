package l3;

/**
 * The base of classes whose fields are decoded from a constructed data object: a field or list item
 * of such a class is filled by {@code tlv.TlvUtils.decodeObject} from the object's value.
 */
public class TlvListItem {
}
