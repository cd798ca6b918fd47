// Stand-in for Goety's IFocus: the mark of a focus item.
package com.Polarice3.Goety.api.items.magic;

public interface IFocus {
}
