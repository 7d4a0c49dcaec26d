// Stand-in for a minified name of androidx.collection.ArrayMap (served), as Firebase messaging
// keys its pending token requests.
package v

typealias e_2 = androidx.collection.ArrayMap<String, Any?>
