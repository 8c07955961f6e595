/*
 * Maps layout resource ids and layout tags to binding objects, and property ids to property names.
 * getLayoutId turns a tag string such as "layout/item_note_0" into a layout id. getDataBinder
 * switches on those same layout ids to call the matching binding class's bind method on a view.
 * Both return a not-found value (0 or null) for anything unknown. convertBrIdToString indexes a
 * fixed name table held in a nested class.
 */
package android.databinding;

import android.view.View;

class DataBinderMapper {
    final static int TARGET_MIN_SDK = 15;
    public DataBinderMapper() {
    }

    /**
     * Picks the binding class by exact layout id and binds it to the single given root view with
     * the supplied component. The 18 ids handled here are the same 18 that getLayoutId can return.
     * An id not listed, including 0 from a failed tag lookup, falls out of the switch and yields
     * null, so callers must handle a null binding.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch(layoutId) {
                case com.weldabex.android.R.layout.activity_category_notes:
                    return com.weldabex.android.databinding.CategoryNotesActivityBinding.bind(view, bindingComponent);
                case com.weldabex.android.R.layout.activity_main:
                    return com.weldabex.android.databinding.MainActivityBinding.bind(view, bindingComponent);
                case com.weldabex.android.R.layout.fragment_add_category:
                    return com.weldabex.android.databinding.AddCategoryFragmentBinding.bind(view, bindingComponent);
                case com.weldabex.android.R.layout.fragment_category_list:
                    return com.weldabex.android.databinding.CategoryListFragmentBinding.bind(view, bindingComponent);
                case com.weldabex.android.R.layout.fragment_category_list_dialog:
                    return com.weldabex.android.databinding.CategoryPickerDialogFragmentBinding.bind(view, bindingComponent);
                case com.weldabex.android.R.layout.fragment_category_notes:
                    return com.weldabex.android.databinding.CategoryNotesFragmentBinding.bind(view, bindingComponent);
                case com.weldabex.android.R.layout.fragment_export:
                    return com.weldabex.android.databinding.ExportFragmentBinding.bind(view, bindingComponent);
                case com.weldabex.android.R.layout.fragment_import:
                    return com.weldabex.android.databinding.ImportFragmentBinding.bind(view, bindingComponent);
                case com.weldabex.android.R.layout.fragment_new_note:
                    return com.weldabex.android.databinding.NewNoteFragmentBinding.bind(view, bindingComponent);
                case com.weldabex.android.R.layout.fragment_notes:
                    return com.weldabex.android.databinding.NotesFragmentBinding.bind(view, bindingComponent);
                case com.weldabex.android.R.layout.fragment_search:
                    return com.weldabex.android.databinding.SearchFragmentBinding.bind(view, bindingComponent);
                case com.weldabex.android.R.layout.fragment_view_note:
                    return com.weldabex.android.databinding.ViewNoteFragmentBinding.bind(view, bindingComponent);
                case com.weldabex.android.R.layout.item_add_attachment:
                    return com.weldabex.android.databinding.AddAttachmentItemBinding.bind(view, bindingComponent);
                case com.weldabex.android.R.layout.item_attachment:
                    return com.weldabex.android.databinding.AttachmentItemBinding.bind(view, bindingComponent);
                case com.weldabex.android.R.layout.item_category:
                    return com.weldabex.android.databinding.CategoryItemBinding.bind(view, bindingComponent);
                case com.weldabex.android.R.layout.item_category_note:
                    return com.weldabex.android.databinding.CategoryNoteItemBinding.bind(view, bindingComponent);
                case com.weldabex.android.R.layout.item_note:
                    return com.weldabex.android.databinding.NoteItemBinding.bind(view, bindingComponent);
                case com.weldabex.android.R.layout.item_search_result:
                    return com.weldabex.android.databinding.SearchItemBinding.bind(view, bindingComponent);
        }
        return null;
    }

    /**
     * Multi-root variant: returns null for every layout id and view array, so none of these
     * layouts can be bound from several root views through this method.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * Resolves a layout tag to its layout resource id, or 0 when the tag is null or not one of the
     * known tags.
     */
    int getLayoutId(String tag) {
        if (tag == null) {
            // A null tag is treated like an unknown one rather than raising NullPointerException
            // from hashCode below.
            return 0;
        }
        // Switching on String.hashCode narrows the search to one case, and each case still calls
        // equals because different strings can share a hash; a colliding but different tag hits
        // break and ends at return 0. For example, "layout/item_note_0" returns
        // R.layout.item_note, while "layout/item_note_1" matches no case's equals and returns 0.
        final int code = tag.hashCode();
        switch(code) {
            case -2051155109: {
                if(tag.equals("layout/fragment_category_notes_0")) {
                    return com.weldabex.android.R.layout.fragment_category_notes;
                }
                break;
            }
            case -1648731965: {
                if(tag.equals("layout/fragment_search_0")) {
                    return com.weldabex.android.R.layout.fragment_search;
                }
                break;
            }
            case -1502033442: {
                if(tag.equals("layout/item_search_result_0")) {
                    return com.weldabex.android.R.layout.item_search_result;
                }
                break;
            }
            case -1446844822: {
                if(tag.equals("layout/item_note_0")) {
                    return com.weldabex.android.R.layout.item_note;
                }
                break;
            }
            case -1252992649: {
                if(tag.equals("layout/fragment_add_category_0")) {
                    return com.weldabex.android.R.layout.fragment_add_category;
                }
                break;
            }
            case -1244121573: {
                if(tag.equals("layout/item_attachment_0")) {
                    return com.weldabex.android.R.layout.item_attachment;
                }
                break;
            }
            case -608562205: {
                if(tag.equals("layout/fragment_category_list_dialog_0")) {
                    return com.weldabex.android.R.layout.fragment_category_list_dialog;
                }
                break;
            }
            case -578774663: {
                if(tag.equals("layout/item_add_attachment_0")) {
                    return com.weldabex.android.R.layout.item_add_attachment;
                }
                break;
            }
            case -168447025: {
                if(tag.equals("layout/fragment_export_0")) {
                    return com.weldabex.android.R.layout.fragment_export;
                }
                break;
            }
            case 286660230: {
                if(tag.equals("layout/fragment_category_list_0")) {
                    return com.weldabex.android.R.layout.fragment_category_list;
                }
                break;
            }
            case 407950419: {
                if(tag.equals("layout/fragment_view_note_0")) {
                    return com.weldabex.android.R.layout.fragment_view_note;
                }
                break;
            }
            case 423753077: {
                if(tag.equals("layout/activity_main_0")) {
                    return com.weldabex.android.R.layout.activity_main;
                }
                break;
            }
            case 505668854: {
                if(tag.equals("layout/item_category_0")) {
                    return com.weldabex.android.R.layout.item_category;
                }
                break;
            }
            case 800466824: {
                if(tag.equals("layout/fragment_notes_0")) {
                    return com.weldabex.android.R.layout.fragment_notes;
                }
                break;
            }
            case 1335221120: {
                if(tag.equals("layout/fragment_import_0")) {
                    return com.weldabex.android.R.layout.fragment_import;
                }
                break;
            }
            case 1687268893: {
                if(tag.equals("layout/item_category_note_0")) {
                    return com.weldabex.android.R.layout.item_category_note;
                }
                break;
            }
            case 1720567180: {
                if(tag.equals("layout/fragment_new_note_0")) {
                    return com.weldabex.android.R.layout.fragment_new_note;
                }
                break;
            }
            case 1949204604: {
                if(tag.equals("layout/activity_category_notes_0")) {
                    return com.weldabex.android.R.layout.activity_category_notes;
                }
                break;
            }
        }
        // 0 is the not-found value, which getDataBinder in turn maps to null.
        return 0;
    }

    /**
     * Looks up a property name by its numeric id, which is the index into InnerBrLookup.sKeys.
     */
    String convertBrIdToString(int id) {
        // The table holds 14 names, so ids 0 to 13 are valid: id 1 gives "address", id 13 gives
        // "showError", and -1 or 14 give null instead of throwing ArrayIndexOutOfBoundsException.
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }

    /**
     * Keeps the name table in a nested class, so the table is only created when
     * convertBrIdToString first touches it.
     */
    private static class InnerBrLookup {
        /**
         * Order is significant: each entry's position is its id, so inserting or reordering names
         * changes what every existing id resolves to; entry 0, "_all", is the name for id 0.
         */
        static String[] sKeys = new String[] {
            "_all"
            ,"address"
            ,"category"
            ,"content"
            ,"dateTime"
            ,"errorText"
            ,"handler"
            ,"hasAttachments"
            ,"message"
            ,"note"
            ,"notesCount"
            ,"position"
            ,"showDeleteButton"
            ,"showError"};
    }
}
