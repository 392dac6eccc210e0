package fragment;

/**
 * Clicks in a picture grid: the add cell or a picture's delete mark, by list position.
 */
public interface PicItemClickListener {

    void onAddClick(int position);

    void onDeleteClick(int position);
}
