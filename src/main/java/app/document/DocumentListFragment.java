package app.document;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tripmasters.guides.R;

import java.util.ArrayList;
import java.util.List;

import entities.DocumentItem;

/** The list of the trip's documents, one DocumentViewHolder a row. */
public class DocumentListFragment extends Fragment {
    public final List<DocumentItem> documents = new ArrayList<>();
    public final RecyclerView.Adapter<DocumentViewHolder> adapter = new RecyclerView.Adapter<DocumentViewHolder>() {
        @Override
        public DocumentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DocumentViewHolder(DocumentListFragment.this,
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.document_item, parent, false));
        }

        @Override
        public void onBindViewHolder(DocumentViewHolder holder, int position) {
            holder.bind(documents.get(position));
        }

        @Override
        public int getItemCount() {
            return documents.size();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(adapter);
        return list;
    }

    /** Takes a deleted document off the list. */
    public void removeDocument(DocumentItem item) {
        int position = documents.indexOf(item);
        if (position >= 0) {
            documents.remove(position);
            adapter.notifyItemRemoved(position);
        }
    }
}
