package documents;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

import app.document.DocumentDialog;
import filetypes.DocumentType;
import pages.Page;

/** The documents' pages, each in the viewer that its type calls for (DocumentDialog's choice). */
public final class DocumentPagerAdapter extends FragmentStateAdapter {
    public final List<Page> pages = new ArrayList<>();
    private final List<Long> ids = new ArrayList<>();
    private long nextId;

    public DocumentPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    public void setPages(List<Page> list) {
        pages.clear();
        ids.clear();
        if (list != null) {
            pages.addAll(list);
            for (int i = 0; i < list.size(); i++) {
                ids.add(nextId++);
            }
        }
        notifyDataSetChanged();
    }

    /** The page at that position, or null outside the list. */
    public Page getPage(int position) {
        return position >= 0 && position < pages.size() ? pages.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return ids.get(position);
    }

    @Override
    public boolean containsItem(long itemId) {
        return ids.contains(itemId);
    }

    @Override
    public Fragment createFragment(int position) {
        Page page = pages.get(position);
        Document document = new Document();
        document.id = page.id;
        document.url = page.url;
        document.fileName = page.fileName;
        document.type = DocumentType.fromUrl(page.url);
        return DocumentDialog.createContentFragment(false, document);
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }
}
