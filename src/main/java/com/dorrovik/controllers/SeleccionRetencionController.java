/*
 * Keeps only the retencion.csv rows whose no_credito appears in seleccion.csv and writes them to
 * SeleccionRetencion.csv. SeleccionaRetencion reads the credit list and then the retencion list.
 * It runs the filter and the write only when both reads succeed, and listaRetencionResultado
 * carries the result between them.
 */
package com.dorrovik.controllers;

import com.dorrovik.objects.Creditos;
import com.dorrovik.objects.Retencion;
import com.opencsv.CSVReader;
import com.opencsv.bean.CsvToBean;
import com.opencsv.bean.HeaderColumnNameMappingStrategy;
import com.opencsv.bean.StatefulBeanToCsv;
import com.opencsv.bean.StatefulBeanToCsvBuilder;

import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.io.Writer;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;

public class SeleccionRetencionController {
    private List<Creditos> listaCreditos;
    private List<Retencion> listaRetencion;
    private List<Retencion> listaRetencionResultado;

    private static Logger log = Logger.getLogger(SeleccionRetencionController.class);

    public void SeleccionaRetencion() {
        // A failed seleccion.csv read skips the retencion read and the output. The completion
        // message is still logged.
        if (readFileSeleccion()) {
            if (readFileRetencion()) {
                seleccionaRetencion();
                writeCsvFromBeanRetencion("C:\\ToolsAPP\\SeleccionRetencion.csv");
            }
        }
        log.info("OK!!!!!");
    }

    private Boolean readFileSeleccion() {
        try (CSVReader reader = new CSVReader(new InputStreamReader(new FileInputStream("C:\\ToolsAPP\\seleccion.csv"), "UTF-8"))) {
            HeaderColumnNameMappingStrategy<Creditos> beanStrategy = new HeaderColumnNameMappingStrategy<>();
            beanStrategy.setType(Creditos.class);
            CsvToBean<Creditos> csvToBean = new CsvToBean<>();
            csvToBean.setMappingStrategy(beanStrategy);
            csvToBean.setCsvReader(reader);
            listaCreditos = csvToBean.parse();
        } catch (Exception e) {
            log.error("[readFile1] " + e.getMessage());
            return false;
        }
        return true;
    }

    private Boolean readFileRetencion() {
        // Header names in the file's first line decide which Retencion fields are filled. A
        // missing file or a parse error is logged and returns false.
        try (CSVReader reader = new CSVReader(new InputStreamReader(new FileInputStream("C:\\ToolsAPP\\retencion.csv"), "UTF-8"))) {
            HeaderColumnNameMappingStrategy<Retencion> beanStrategy = new HeaderColumnNameMappingStrategy<>();
            beanStrategy.setType(Retencion.class);
            CsvToBean<Retencion> csvToBean = new CsvToBean<>();
            csvToBean.setMappingStrategy(beanStrategy);
            csvToBean.setCsvReader(reader);
            listaRetencion = csvToBean.parse();
        } catch (Exception e) {
            log.error("[readFile1] " + e.getMessage());
            return false;
        }
        return true;
    }

    private void seleccionaRetencion() {
        // A retencion is kept when any credit's no_credito equals its own exactly, with no
        // trimming. Each row is compared with every credit, so cost grows with the product of the
        // two list sizes. Kept rows stay in input order.
        listaRetencionResultado = listaRetencion.stream().filter(retencion ->
                        listaCreditos.stream().anyMatch(credito -> retencion.getNo_credito().equals(credito.getNo_credito()))).
                collect(Collectors.toList());
    }

    private void writeCsvFromBeanRetencion(String path) {
        // Replaces any file at path. A write error is logged and otherwise ignored.
        try (Writer writer = new FileWriter(path)) {
            StatefulBeanToCsv sbc = new StatefulBeanToCsvBuilder(writer).withSeparator(',').build();
            sbc.write(listaRetencionResultado);
        } catch (Exception e) {
            log.error("[writeCsvFromBean] " + e.getMessage());
        }
    }

}
